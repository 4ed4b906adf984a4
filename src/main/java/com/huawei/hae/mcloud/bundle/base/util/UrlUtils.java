/*
 * Builds service endpoint URLs from the AppUtils host URL, forcing https on most of them. It also
 * classifies request URLs as login or logout calls by path substring.
 */
package com.huawei.hae.mcloud.bundle.base.util;

/**
 * url工具类
 */
public class UrlUtils {

    public static String convert2Https(String url) {
        return url.startsWith("https:") ? url : url.replaceFirst("http:", "https:");
    }

    public static String getCookieByMToken() {
        return convert2Https(AppUtils.getHostUrl() + "/LoginByMToken");
    }

    public static String getSMSUrl() {
        return convert2Https(AppUtils.getHostUrl() + "/GetSMSCode");
    }

    public static boolean isLogin(String url) {
        if (url == null) {
            return false;
        }
        boolean isLoginAutoReg = (url.contains("/mcloud/mag/LoginAutoReg")) || (url.contains("/mcloud/umag/LoginAutoReg"));
        // The plain Login check matches any path beginning /mcloud/mag/Login or
        // /mcloud/umag/Login, LoginAutoReg included.
        boolean isLogin = (url.contains("/mcloud/mag/Login")) || (url.contains("/mcloud/umag/Login"));
        return (isLoginAutoReg || isLogin);
    }

    public static boolean isLogout(String url) {
        return url != null && (url.contains("/mcloud/mag/Logout") || url.contains("/mcloud/umag/Logout"));
    }

    public static String loginUrl(String account) {
        return convert2Https(AppUtils.getHostUrl(account) + "/LoginAutoReg");
    }

    public static String loginUrlByMToken() {
        return convert2Https(AppUtils.getHostUrl() + "/LoginAndGetMToken");
    }

    public static String loginUrlBySMS() {
        return convert2Https(AppUtils.getHostUrl() + "/LoginBySMSCode");
    }

    public static String logoutUrl(String account) {
        return convert2Https(AppUtils.getHostUrl(account) + "/Logout");
    }

    public static String logoutUrlByMToken() {
        return convert2Https(AppUtils.getHostUrl() + "/MTokenLogout");
    }

    public static String twoFactorUrl() {
        return convert2Https(AppUtils.getHostUrl() + "/GetSF");
    }

    public static String upgradeUrl() {
        // Unlike the other builders, this one keeps the host URL's own scheme.
        return AppUtils.getHostUrl() + "/UnionStoreApi";
    }

    public static String verifyTwoFactorUrl() {
        return convert2Https(AppUtils.getHostUrl() + "/ConfirmSF");
    }
}
