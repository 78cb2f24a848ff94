/*
 * Encrypts and decrypts strings with Triple DES in CBC mode using PKCS5 padding, a fixed key and a
 * fixed IV held in static fields. encode turns UTF-8 text into Base64 ciphertext and decode
 * reverses it, so text comes back only when both sides use the same key, IV and Base64 flags.
 */
package cc.elnotia.data.builder;

import com.dm.utils.assist.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * java  描述: DES3算法加密解密
 */
public class AndroidDes3Util {

    // 密钥
    private final static String secretKey = "DES3_SECRET_KEY_PLACEHOLDER_0000";
    // 向量
    private final static String iv = "20170401";
    // 加解密统一使用的编码方式
    private final static String encoding = "utf-8";

    /**
     * 加密
     */
    public static String encode(String plainText) throws Exception {
        // DESedeKeySpec takes the first 24 bytes of the key string in the platform default
        // encoding, and throws InvalidKeyException if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV string is 8 characters, giving the 8 bytes that the 64-bit DES block size
        // requires for CBC.
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));

        return Base64.encodeToString(encryptData,Base64.DEFAULT);
    }

    /**
     * 3DES解密
     */
    public static String decode(String encryptText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);

        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, encoding);
    }

}
