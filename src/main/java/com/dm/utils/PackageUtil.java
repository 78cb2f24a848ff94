package com.dm.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class PackageUtil {

    /** 未安装 */
    public static final int UNINSTALLED = 0;
    /** 已安装，且不低于给定版本 */
    public static final int INSTALLED = 1;
    /** 已安装，但低于给定版本，需要更新 */
    public static final int INSTALLED_UPDATE = 2;

    /** 包的 versionName，取不到时返回 ""。 */
    public static String getVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较已安装的版本与 versionName：按 "." 分段取前 parts 段数字逐段比较，缺的段按 0 算。
     * flags 传给 getPackageInfo。
     */
    public static int getAPKState(PackageManager pm, String packageName, int flags, String versionName, int parts) {
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return UNINSTALLED;
        }
        int[] installed = versionParts(info.versionName, parts);
        int[] wanted = versionParts(versionName, parts);
        for (int i = 0; i < parts; i++) {
            if (installed[i] != wanted[i]) return installed[i] < wanted[i] ? INSTALLED_UPDATE : INSTALLED;
        }
        return INSTALLED;
    }

    private static int[] versionParts(String version, int parts) {
        int[] r = new int[Math.max(parts, 0)];
        String[] s = version == null ? new String[0] : version.trim().split("\\.");
        for (int i = 0; i < r.length && i < s.length; i++) {
            String digits = s[i].replaceAll("\\D.*$", "");
            r[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
        return r;
    }

    /** 打开系统安装界面安装 apk。 */
    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
