// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push SDK): registration never happens, so there is no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    /** Null, as before a registration has succeeded. */
    public static String getRegId(Context context) {
        return null;
    }
}
