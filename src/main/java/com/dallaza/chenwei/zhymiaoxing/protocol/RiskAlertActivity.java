/*
 * Supplies the fixed title and page address that ProtocolWebActivity displays, so this screen is
 * only a web page; showClass opens it.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;

/**
 * 风险揭示书（申购、买卖确认框和协议列表打开）
 */
public class RiskAlertActivity extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "风险揭示书";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Protocol/riskprotocol";
    }

    /**
     * Starts the screen with no extras, since nothing varies.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, RiskAlertActivity.class));
    }
}
