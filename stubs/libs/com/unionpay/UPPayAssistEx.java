// Stand-in for com.unionpay.UPPayAssistEx (UnionPay payment control): the payment comes back at once as not paid ("pay_result" = "cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * No UnionPay app or control is available: startPay opens nothing and, on the main thread's next
 * turn, delivers the activity's onActivityResult with RESULT_CANCELED and "pay_result" =
 * "cancel", as when the user backs out of the payment.
 */
public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", "cancel");
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }
}
