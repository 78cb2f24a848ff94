/*
 * Opens the trade rules page through ProtocolWebActivity, which shows the title and loads the url
 * given here.
 */
package com.dallaza.chenwei.zhymiaoxing.protocol;

import android.app.Activity;
import android.content.Intent;

/**
 * 交易规则
 */
public class BuyAndSellRule extends ProtocolWebActivity {

    @Override
    protected String getPageTitle() {
        return "交易规则";
    }

    @Override
    protected String getPageUrl() {
        return "http://app.example/api.php/Protocol/traderule";
    }

    /**
     * Starts this screen from any activity with a plain intent that carries no extras.
     */
    public static void showClass(Activity activity) {
        activity.startActivity(new Intent(activity, BuyAndSellRule.class));
    }
}
