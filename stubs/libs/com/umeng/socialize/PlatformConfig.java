// Stand-in for com.umeng.socialize.PlatformConfig (Umeng share SDK): takes the platform keys and keeps nothing, since nothing is shared.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
