/*
 * Supplies the fixed title and page address that ProtocolWebActivity displays, so this screen is
 * only a web page; showClass opens it.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;

/**
 * 充值协议（实名认证页的《充值协议》打开）
 */
public class RechargeProtocol extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "充值协议";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Protocol/rechargeprotocol";
    }

    /**
     * Starts the screen with no extras, since nothing varies.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeProtocol.class));
    }
}
