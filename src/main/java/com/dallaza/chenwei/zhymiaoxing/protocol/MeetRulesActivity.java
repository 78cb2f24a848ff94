/*
 * Opens the meeting rules page through ProtocolWebActivity, which builds the screen from this
 * title and url.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;

/**
 * 约见规则（约见页面和协议列表打开）
 */
public class MeetRulesActivity extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "约见规则";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Protocol/meetrule";
    }

    /**
     * Starts this screen from the given activity with a plain intent and no extras.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, MeetRulesActivity.class));
    }
}
