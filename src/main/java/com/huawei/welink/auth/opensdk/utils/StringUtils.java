package com.huawei.welink.auth.opensdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * String helpers of the WeLink channel.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNull(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * MD5 (hex) of the content, the sdk version and the sender's package name, which the WeLink
     * app checks on each message.
     */
    public static String genCheckSum(String content, int sdkVersion, String packageName) {
        StringBuilder sb = new StringBuilder();
        if (content != null) {
            sb.append(content);
        }
        sb.append(sdkVersion);
        if (packageName != null) {
            sb.append(packageName);
        }
        return md5(sb.toString());
    }

    /**
     * Encrypts the client secret with the key (AES, the key being the first 16 bytes of the key
     * text's SHA-256), Base64 encoded.
     */
    public static String encryptClientSecret(String key, String secret) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[16];
        System.arraycopy(digest, 0, keyBytes, 0, keyBytes.length);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        byte[] encrypted = cipher.doFinal(String.valueOf(secret).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return hex(bytes);
        } catch (Exception e) {
            return "";
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
