// Stand-in for com.umeng.socialize.utils.Log (Umeng share SDK): its log call, passed to android.util.Log.
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
