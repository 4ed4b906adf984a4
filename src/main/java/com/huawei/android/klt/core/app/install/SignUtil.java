/*
 * Computes a hex digest of the first signing certificate, either of an APK file at a path or of an
 * installed package. On Android P and later, both lookups first ask PackageManager for signing
 * certificates and fall back to the older signatures flag when none come back. The chosen
 * signature's bytes then go through hashBytes. Caught failures are logged and yield an empty
 * string instead of a digest.
 */
package com.huawei.android.klt.core.app.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.huawei.android.klt.core.log.LogTool;

import java.security.MessageDigest;

/**
 * 签名动态获取工具类
 * 
 */
public class SignUtil {

    public static String getArchiveSignatureMd5(Context context, String apkPath) {
        return getArchiveSignature(context, apkPath, "MD5");
    }

    public static String getInstalledSignatureMd5(Context context, String packageName) {
        return getInstalledSignature(context, packageName, "MD5");
    }

    public static String getArchiveSignature(Context context, String apkPath, String arithmetic) {
        Signature[] signatures = null;
        // signingInfo exists only from Android P, so on older versions signatures stays null and
        // the legacy branch below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo packageInfo =
                context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNING_CERTIFICATES);
            if (null != packageInfo && null != packageInfo.signingInfo) {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            }
        }
        // Also reached on P and later when the archive info or its signingInfo came back null.
        if (signatures == null) {
            PackageInfo packageInfo =
                context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                LogTool.error("SignUtil", "apk获取签名信息异常：" + apkPath);
                return "";
            }
            signatures = packageInfo.signatures;
        }
        // Only the first signer is hashed, so for an APK with several signers the result depends
        // on the array order.
        final Signature signature = signatures[0];
        return hashBytes(signature.toByteArray(), arithmetic);
    }

    public static String getInstalledSignature(Context context, String packageName, String arithmetic) {
        try {
            Signature[] signatures = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                // Unlike the archive lookup, packageInfo is not null-checked here, because
                // getPackageInfo throws NameNotFoundException for an unknown package, which is
                // caught below.
                if (null != packageInfo.signingInfo) {
                    signatures = packageInfo.signingInfo.getApkContentsSigners();
                }
            }
            if (signatures == null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }
            final Signature signature = signatures[0];
            return hashBytes(signature.toByteArray(), arithmetic);
        } catch (PackageManager.NameNotFoundException npe) {
            LogTool.error("SignUtil", "app获取签名信息异常：" + npe.getMessage());
            return "";
        }
    }

    /**
     * 获取字节数组的摘要值（十六进制）
     *
     * @param bytes 字节数组
     * @param arithmetic 采用的算法，例如:"MD5", "SHA-256", "SHA-512"等
     * @return String
     */
    public static String hashBytes(byte[] bytes, String arithmetic) {
        MessageDigest md;
        try {
            // An unsupported algorithm name makes getInstance throw; the error is logged and an
            // empty string is returned instead of a digest.
            md = MessageDigest.getInstance(arithmetic);
        } catch (Exception e) {
            LogTool.error("SignUtil", "获取摘要信息工具类异常：" + e.getMessage());
            return "";
        }
        byte[] digest = md.digest(bytes);
        StringBuilder hexStr = new StringBuilder();
        int val;
        for (byte b : digest) {
            // Masking with 0xff maps the signed byte into 0..255. For example, byte -1 becomes 255
            // ("ff") rather than a negative int that toHexString would print as "ffffffff".
            val = ((int) b) & 0xff;
            // Values below 16 get a leading zero so every byte yields exactly two characters, e.g.
            // 10 becomes "0a"; an MD5 digest of 16 bytes therefore gives 32 characters.
            if (val < 16) {
                hexStr.append("0");
            }
            hexStr.append(Integer.toHexString(val));
        }
        return hexStr.toString();
    }
}
