/*
 * Reads device identifiers and a network address, and runs several independent emulator checks
 * that each return the string 1 on a match and 0 otherwise. Telephony and network lookups run
 * inside try blocks, so a missing permission or an absent service gives null, an empty string or 0
 * instead of an exception.
 */
package com.dm.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息与模拟器检测。Check* 方法发现模拟器特征时返回 "1"，否则 "0"。
 */
public class DeviceUtil {

    private static final String[] EMULATOR_PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    private static final String[] EMULATOR_FILES = {"/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"};
    private static final String EMULATOR_IMSI = "310260000000000";

    /** 设备号；没有权限或取不到时返回 null。 */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSystemService can return null where there is no telephony service, and that case
            // is handled here. A missing permission throws, and the catch turns that into null.
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /** 第一个非回环的 IPv4 地址，没有时返回 ""。 */
    public static String getHostIP() {
        try {
            // Interfaces and addresses are taken in the order the system lists them, so on a
            // device with several networks that order decides which address is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    @SuppressWarnings({"MissingPermission", "HardwareIds"})
    public static String CheckImsiIDS(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Comparing from the constant's side gives 0 when the subscriber ID is null.
            return tm != null && EMULATOR_IMSI.equals(tm.getSubscriberId()) ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    /** 模拟器的本机号为 155552155xx（xx 为 54 至 84 的偶数）。 */
    @SuppressWarnings({"MissingPermission", "HardwareIds"})
    public static String CheckPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            if (n != null && n.matches("155552155\\d\\d")) {
                // substring(9) takes the last two digits. E.g. 56 gives 1, while 55 or 86 give 0.
                int end = Integer.parseInt(n.substring(9));
                if (end >= 54 && end <= 84 && end % 2 == 0) return "1";
            }
        } catch (Exception ignored) {
        }
        return "0";
    }

    public static String checkPipes() {
        return anyExists(EMULATOR_PIPES);
    }

    public static String CheckEmulatorFiles() {
        return anyExists(EMULATOR_FILES);
    }

    private static String anyExists(String[] paths) {
        for (String p : paths) {
            // Returns at the first path that exists, so a single hit is enough.
            if (new File(p).exists()) return "1";
        }
        return "0";
    }
}
