// Stand-in for com.tendcloud.appcpa.TalkingDataAppCpa (TalkingData ad tracking SDK): takes the calls and records nothing.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channelId) {
    }

    public static void onLogin(String account) {
    }

    public static void onReceiveDeepLink(String link) {
    }
}
