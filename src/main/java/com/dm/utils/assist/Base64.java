/*
 * Passes encoding and decoding straight to android.util.Base64 with the same flags; DEFAULT is
 * that class's own constant.
 */
package com.dm.utils.assist;

/**
 * 与 android.util.Base64 同样的用法，直接交给它处理。
 */
public class Base64 {

    public static final int DEFAULT = android.util.Base64.DEFAULT;

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
