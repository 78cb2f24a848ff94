/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as hex text.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具：密码提交前先做 MD5。
 */
public class MD5Util {

    /**
     * 返回 32 位小写十六进制串，如 "123456" 得到 "e10adc3949ba59abbe56e057f20f883e"。null 按空串算。
     */
    public static String getMD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so negative bytes print as
                // two hex digits instead of a sign-extended value. %02x pads values below 16 with
                // a leading zero.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is turned into an unchecked
            // exception rather than being forced on callers.
            throw new IllegalStateException(e);
        }
    }
}
