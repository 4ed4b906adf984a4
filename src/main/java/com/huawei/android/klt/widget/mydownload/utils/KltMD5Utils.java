/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal, or
 * null when hashing fails.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import com.huawei.android.klt.core.log.LogTool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class KltMD5Utils {

    public static String md5(String content) {
        String md5Str = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(content.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = messageDigest.digest();
            // 十六进制转换
            StringBuilder stringBuilder = new StringBuilder();
            for (byte bt : bytes) {
                // Each signed byte is shifted into 0..255 and padded to two digits, e.g. -1
                // becomes ff and 10 becomes 0a, giving 32 characters for the 16-byte digest.
                int value = bt;
                if (value < 0) {
                    value += 256;
                }

                if (value < 16) {
                    stringBuilder.append("0");
                }

                stringBuilder.append(Integer.toHexString(value));
            }
            md5Str = stringBuilder.toString();
        } catch (Exception e) {
            LogTool.error("KltMD5Utils", "md5 err:" + e.getMessage());
        }
        return md5Str;
    }
}
