/*
 * Computes MD5 digests of byte arrays, strings and files, returning either raw bytes or 32
 * lowercase hex characters. Each method catches all errors and returns null instead, so callers
 * must handle null. The string form encodes as UTF-8 before hashing, and the hex conversion is
 * repeated inline for bytes and files.
 */
package cc.elnotia.data.util;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 本地加密的工具类
 */
public class Md5 {

    /**
     * Indexed by a nibble value from 0 to 15, giving lowercase hex digits.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    /**
     * 计算bytes的md5值
     * @param content bytes数据
     * @return md5字节数组 若bytes为null则返回null
     */
    public static byte[] md5Bytes(byte[] content) {
        byte[] md5Bytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content);
            byte[] md5 = md.digest();
            // MD5 digests are 16 bytes, so this check holds whenever digest succeeds.
            if (md5.length == 16) {
                md5Bytes = md5;
            }
        } catch (Throwable e) {
        }
        return md5Bytes;
    }

    /**
     * 计算字符串的MD5值，编码统一使用UTF-8
     * @param content 字符串数据
     * @return MD5字符串32个字符(小写) 若content为null返回null
     */
    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        return md5(content.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * 计算bytes的md5值
     * @param content bytes数据
     * @return md5字符串32位 若content为null返回null
     */
    public static String md5(byte[] content) {
        String md5String = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content);
            byte[] md5 = md.digest();
            int j = md5.length;
            // Two hex characters per digest byte: 16 bytes give 32 characters.
            char[] str = new char[j * 2];
            int k = 0;
            for (byte byte0 : md5) {
                // High nibble first, then low. The unsigned shift acts on the byte after sign
                // extension, and the mask drops the extended bits: byte 0xAB (-85) gives 0xA and
                // then 0xB, i.e. "ab".
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            md5String = new String(str);
        } catch (Throwable e) {
        }
        return md5String;
    }

    /**
     * md5文件
     * @param fileName 文件路径名
     * @return md5字符串
     */
    public static String md5_file(String fileName) {
        try {
            // Create Hash of File using MD5
            File file = new File(fileName);
            // Returns null for a missing path or a directory before opening anything.
            if (!file.isFile()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reads in 1024-byte chunks, so a large file is hashed without loading it whole; each
            // pass feeds in only the bytes actually read.
            byte[] byteArray = new byte[1024];
            int bytesCount = 0;
            while ((bytesCount = fis.read(byteArray)) != -1) {
                md.update(byteArray, 0, bytesCount);
            }
            fis.close();

            byte[] md5 = md.digest();
            int j = md5.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (byte byte0 : md5) {
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            String md5String = new String(str);
            return md5String;
        } catch (Throwable e) {
        }
        return null;
    }

}
