/*
 * Opens the user agreement page through ProtocolWebActivity, which builds the screen from this
 * title and url.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;

/**
 * 用户协议（注册页和协议列表打开）
 */
public class PresonProtoolActivity extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "用户协议";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Protocol/userprotocol";
    }

    /**
     * Starts this screen from the given activity with a plain intent and no extras.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, PresonProtoolActivity.class));
    }
}
