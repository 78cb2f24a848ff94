/*
 * Opens the common problems page through ProtocolWebActivity, supplying only its title and url.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;

/**
 * 常见问题（发现页“帮助”和我的页面打开）
 */
public class CommonProblemActivity extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "常见问题";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Protocol/problem";
    }

    /**
     * Starts this screen from the given activity with a plain intent and no extras.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, CommonProblemActivity.class));
    }
}
