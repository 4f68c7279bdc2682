package com.dorvivia.chuanglibao.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类：请求签名(md5)与下单数据加密(AES)
 */
public class EncryptionHelper {
    /**
     * AES key for the order data (16 ASCII characters = AES-128).
     */
    public static String key = "Kq7Lm2Xc9Vb4Nz6R";

    /**
     * Request time stamp sent as TrasnTimeSpan: milliseconds since 1970.
     */
    public static long getDate() {
        return System.currentTimeMillis();
    }

    /**
     * 32-character lower-case hex MD5 of the UTF-8 bytes of source.
     */
    public static String md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/ECB/PKCS5Padding with the UTF-8 bytes of key; the result is Base64 without line breaks.
     */
    public static String aesEncrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
