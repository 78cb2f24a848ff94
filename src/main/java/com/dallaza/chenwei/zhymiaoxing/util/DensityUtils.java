/*
 * Converts between dp and px using the display density of the given Context's resources.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, truncated to 21.
        return (int) (dp * density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Not rounded, so the result may be fractional.
        return px / density;
    }
}
