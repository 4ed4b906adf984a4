/*
 * Builds app-wide values from the application context and Environment: resource strings, colors
 * and drawables, plus the web addresses the app opens, such as auth, privacy, login, video and
 * team pages. Base addresses come from Environment's base, server or API url. Language parameters
 * come from LanguageUtils, and a missing tenant id falls back to the current school id from
 * SchoolManager.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;

public class AppUtils {
    public static Drawable getDrawable(int resId) {
        return getDrawableFromContext(SystemUtil.getAppContext(), resId);
    }

    public static String getStringById(int resId) {
        return SystemUtil.getAppContext().getResources().getString(resId);
    }

    public static String getEnvBaseUrl() {
        // In debug mode the API url is returned as is. Otherwise a "/" is appended.
        if (Environment.isDebugMode()) {
            return Environment.getApiUrl();
        }
        return Environment.getApiUrl() + "/";
    }

    /**
     * Base of the school-scoped endpoints: the server url of the current school, ending with "/".
     */
    public static String getSchoolDomain() {
        String url = Environment.getServerUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    public static Resources getAppResources() {
        return SystemUtil.getAppContext().getResources();
    }

    public static int getColor(int resId) {
        return getColorFromContext(SystemUtil.getAppContext(), resId);
    }

    public static String getH5BaseUrl() {
        // Same rule as getEnvBaseUrl, but applied to the server url.
        if (Environment.isDebugMode()) {
            return Environment.getServerUrl();
        }
        return Environment.getServerUrl() + "/";
    }

    public static boolean isSchoolFeatureEnabled() {
        // True only when SchoolManager reports a selected school.
        return SchoolManager.getInstance().hasSelectedSchool();
    }

    public static String getEnterpriseLoginUrl() {
        return buildEnterpriseLoginUrl(true);
    }

    public static String getHuaweiAuthUrl() {
        // Uses the saved locale code, while getMemberCenterUrl and getVideoUrl use the default
        // locale code.
        return Environment.getBaseUrl() + "/api/auth/open/third/huawei/authorization_code?display=touch&sxz-lang=" + LanguageUtils.getSavedLocaleCode();
    }

    public static String getUniportalAuthUrl() {
        return Environment.getBaseUrl() + "/api/auth/open/third/uniportal/authorization_code?display=mobile&sxz-lang=" + LanguageUtils.getSavedLocaleCode();
    }

    public static String getDefaultPrivacyUrl() {
        // English gives "en-US" and any other language gives "zh-CN", with secondaryType "FW".
        return LanguageUtils.isEnglishLanguage() ? getPrivacyPageUrl("FW", "en-US") : getPrivacyPageUrl("FW", "zh-CN");
    }

    public static String getUserAgreementUrl() {
        // Same language choice as getDefaultPrivacyUrl, with secondaryType "YS".
        return LanguageUtils.isEnglishLanguage() ? getPrivacyPageUrl("YS", "en-US") : getPrivacyPageUrl("YS", "zh-CN");
    }

    public static String getMemberCenterUrl() {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        return Environment.getServerUrl() + "/commonUsage/memberCenter.htm?schoolId=" + schoolId + "&sxz-lang=" + LanguageUtils.getDefaultLocaleCode();
    }

    public static String getPrivacyPageUrl(String secondaryType, String lang) {
        return Environment.getBaseUrl() + "/commonUsage/privacyPage.htm?secondaryType=" + secondaryType + "&lang=" + lang;
    }

    public static String getBrowserUrl() {
        return Environment.getServerUrl() + "/commonUsage/openBrowserNew.htm";
    }

    public static int getColorFromContext(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static String getOpenBrowserUrl(String url) {
        return buildOpenBrowserUrl(url, null);
    }

    public static String getVerificationCodeFailUrl(boolean byPhone) {
        // The type parameter is "phone" when byPhone is true and "email" otherwise.
        return Environment.getBaseUrl() + "/commonUsage/failReceiveVerificationCode.htm?type=" + (byPhone ? "phone" : "email");
    }

    public static String buildEnterpriseLoginUrl(boolean withLanguage) {
        String url = Environment.getBaseUrl() + "/commonUsage/enterpriseLogin.htm";
        if (withLanguage) {
            // Without withLanguage, the page address has no query string at all.
            return url + "?sxz-lang=" + LanguageUtils.getSavedLocaleCode();
        }
        return url;
    }

    public static String getStringById(int resId, Object... formatArgs) {
        return SystemUtil.getAppContext().getResources().getString(resId, formatArgs);
    }

    public static String getVideoUrl(String url, String tenantId, String videoId) {
        // An empty or null tenantId is replaced by the current school id before the address is
        // built.
        if (TextUtils.isEmpty(tenantId)) {
            tenantId = SchoolManager.getInstance().getSchoolId();
        }
        // Only url is passed through StringUtils.base64Encode. The other values are appended
        // exactly as given.
        return Environment.getServerUrl() + "/ih5-video/openVideos.html?isLocalDev=1&tenantId=" + tenantId + "&videoId=" + videoId + "&sxz-lang=" + LanguageUtils.getDefaultLocaleCode() + "&url=" + StringUtils.base64Encode(url);
    }

    public static Drawable getDrawableFromContext(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static String getTeamListUrl(String id, String type) {
        return Environment.getServerUrl() + "/h5/weportal/#/teamListPage?id=" + id + "&type=" + type;
    }

    public static String getThirdPartyType(String url) {
        // "/third/uniportal/" is checked before "/third/huawei/". An address from getHuaweiAuthUrl
        // gives "huawei", and null or unmatched input gives "".
        return url == null ? "" : url.contains("/third/uniportal/") ? "uniportal" : url.contains("/third/huawei/") ? "huawei" : "";
    }

    public static String buildOpenBrowserUrl(String url, String tenantId) {
        if (TextUtils.isEmpty(tenantId)) {
            tenantId = SchoolManager.getInstance().getSchoolId();
        }
        // Like getVideoUrl, an empty tenant id falls back to the school id and only url is
        // Base64-encoded. The base here is Environment's base url, not the server url used by
        // getBrowserUrl.
        return Environment.getBaseUrl() + "/commonUsage/openBrowserNew.htm?tenantId=" + tenantId + "&url=" + StringUtils.base64Encode(url);
    }

    public static String getTeamListUrlWithApp(String id, String type, String applicationId, String applicationType) {
        // Extends getTeamListUrl with the application id and type, all appended as given after the
        // "#" fragment.
        return Environment.getServerUrl() + "/h5/weportal/#/teamListPage?id=" + id + "&type=" + type + "&applicationId=" + applicationId + "&applicationType=" + applicationType;
    }
}
