package com.dallaza.chenwei.zhymiaoxing.pay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the LianLian pay (连连支付) entry MobileSecurePayer, which only hands the signed
 * order on to the LianLian SDK's pay screen and posts its result to the caller's Handler. That SDK
 * is not served, so this answers unpaid: the Handler gets msg.what = myWhat and msg.obj = the
 * result JSON text {"ret_code":"1006","ret_msg":"用户中断"} (user cancelled).
 */
public class MobileSecurePayer {

    public boolean pay(String content, Handler callback, int myWhat, Activity activity, boolean isTestServer) {
        Message msg = callback.obtainMessage(myWhat, "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中断\"}");
        callback.sendMessage(msg);
        return true;
    }
}
