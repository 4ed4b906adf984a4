/*
 * Builds server endpoint URLs by appending fixed paths to one of two bases. Account, login and
 * token endpoints use getDomain, the environment base URL; learning map endpoints use
 * getSchoolDomain. Paths are appended with no separator, so a result is only well formed when the
 * base ends in '/'. Callers get plain strings and do all requests themselves.
 */
package com.huawei.android.klt.data;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;

/**
 * 获取 URL
 */
public class Urls {

    public static String getDomain() {
        return AppUtils.getEnvBaseUrl();
    }

    public static String getSchoolDomain() {
        return AppUtils.getSchoolDomain();
    }

    /**
     * Every URL here sits under the school domain. Ids are concatenated as given.
     */
    public static class LearningMap {
        /**
         * 取消学习地图
         */
        public static String getCancelLearningMapUrl() {
            return Urls.getSchoolDomain() + "api/school/learningMap/cancelLearningMap/";
        }

        /**
         * 获取学习地图信息
         */
        public static String getLearningMapHeadUrl(String id) {
            // With id m1 this yields <school domain>api/school/learningMap/m1/map/.
            return Urls.getSchoolDomain() + "api/school/learningMap/" + id + "/map/";
        }

        /**
         * 学习步骤
         */
        public static String getLearningMapStepsUrl(String stepId) {
            // Produces the same URL as getEditStepUrl; changing the path here does not change that
            // method.
            return Urls.getSchoolDomain() + "api/school/Step/" + stepId + "/";
        }

        /**
         * 编辑学习地图
         */
        public static String getEditLearningMapUrl(String id) {
            // Produces the same URL as getUpdateLearningMapUrl, so the two must be kept in step if
            // the path changes.
            return Urls.getSchoolDomain() + "api/school/learningMap/" + id + "/";
        }

        /**
         * 删除学习步骤
         */
        public static String getDeleteStepUrl() {
            return Urls.getSchoolDomain() + "api/school/Step/deleteStep/";
        }

        /**
         * 获取学习步骤的资源
         */
        public static String getStepResourceUrl(String learningMapResource) {
            return Urls.getSchoolDomain() + "api/school/Step/Resource/" + learningMapResource + "/";
        }

        /**
         * 删除和修改 学习步骤
         */
        public static String getEditStepUrl(String learningMapStepId) {
            return Urls.getSchoolDomain() + "api/school/Step/" + learningMapStepId + "/";
        }

        /**
         * 修改学习地图
         */
        public static String getUpdateLearningMapUrl(String mapId) {
            return Urls.getSchoolDomain() + "api/school/learningMap/" + mapId + "/";
        }

        /**
         * 获取学习成员 信息
         */
        public static String getMapMemberUrl(String mapId, int start, int limit) {
            // start and limit pass straight into page and pageSize: start 1 and limit 20 give
            // ?page=1&pageSize=20.
            return Urls.getSchoolDomain() + "api/personal-center/MapMember/" + mapId + "/App/?page=" + start
                    + "&pageSize=" + limit;
        }

        // 学习地图 获取学习进度
        public static String getLearningMapProgressUrl(String mapId) {
            return Urls.getSchoolDomain() + "api/school/learningMap/percentage/" + mapId + "/";
        }

        /**
         * 发布地图
         */
        public static String getIssueLearningMapUrl() {
            return Urls.getSchoolDomain() + "api/school/learningMap/issueLearningMap/";
        }

        /**
         * 获取学习步骤列表
         */
        public static String getStepListUrl(String id, int start, int size) {
            // Same paging scheme as getMapMemberUrl: id s1, start 2 and size 10 give
            // api/school/Step/getList/s1/?page=2&pageSize=10.
            return Urls.getSchoolDomain() + "api/school/Step/getList/" + id + "/?page=" + start + "&pageSize=" + size;
        }
    }

    /**
     * Every URL here uses the environment base from getDomain.
     */
    public static class EmailLogin {
        // 获取绑定邮箱的验证码
        public static String getBindEmailCodeUrl(String email) {
            return Urls.getDomain() + "api/accounts/rest/account/bind/email-code?newEmail=" + Uri.encode(email);
        }

        // 绑定邮箱
        public static String getBindEmailUrl(String email, String emailCode) {
            return Urls.getDomain() + "api/accounts/user/email/bind?newEmail=" + Uri.encode(email) + "&emailCode=" + emailCode;
        }

        // 获取 token
        public static String getTokenUrl() {
            // Same URL as PhoneLogin.getTokenUrl and Login.getTokenUrl.
            return Urls.getDomain() + "api/auth/oauth/token";
        }

        // 获取 验证码 v2 版本
        public static String getVerifyCodeV2Url() {
            return Urls.getDomain() + "api/accounts/v2/open/email/verify_code";
        }

        // 获取 验证码
        public static String getVerifyCodeUrl() {
            return Urls.getDomain() + "api/accounts/open/email/verify_code";
        }
    }

    /**
     * Each method returns a fixed path with no query string.
     */
    public static class PhoneLogin {
        // 获取绑定手机的验证码
        public static String getBindSmsCodeUrl() {
            return Urls.getDomain() + "api/accounts/rest/account/bind/sms-code";
        }

        // 绑定手机
        public static String getBindPhoneUrl() {
            return Urls.getDomain() + "api/accounts/user/mobile/bind";
        }

        // 获取 token
        public static String getTokenUrl() {
            return Urls.getDomain() + "api/auth/oauth/token";
        }

        // 获取 短信验证码 找回账号
        public static String getRestoreSmsCodeUrl() {
            return Urls.getDomain() + "api/accounts/open/restore/sms-code";
        }

        // 获取 邮箱验证码 找回账号
        public static String getRestoreEmailCodeUrl() {
            return Urls.getDomain() + "api/accounts/open/restore/email-code";
        }

        // 找回账号 短信验证码 校验
        public static String getRestoreSmsCheckUrl() {
            return Urls.getDomain() + "api/accounts/open/restore/sms/check";
        }

        // 找回账号 邮箱验证码 校验
        public static String getRestoreEmailCheckUrl() {
            return Urls.getDomain() + "api/accounts/open/restore/email/check";
        }

        // 获取 登录验证码 v2 版本
        public static String getLoginSmsCodeV2Url() {
            return Urls.getDomain() + "api/accounts/v2/open/login/sms-code";
        }

        // 获取 登录验证码 v1 版本
        public static String getLoginSmsCodeUrl() {
            return Urls.getDomain() + "api/accounts/open/login/sms-code";
        }
    }

    public static class Login {

        // 获取企业 token
        public static String getEnterpriseAccessTokenUrl(String domain) {
            String url = TextUtils.isEmpty(domain) ? Urls.getDomain() : domain;
            return String.format("%sapi/auth/open/enterprise/oauth2/accesstoken", url);
        }

        // 通过授权码获取 token
        public static String getAuthorizationCodeTokenUrl(String sysCode) {
            // The device ID comes from DeviceUtils.getAndroidId on each call and is appended after
            // the code.
            return Urls.getDomain() + "api/auth/oauth/token?grant_type=authorization_code&code=" + sysCode
                    + "&deviceId=" + DeviceUtils.getAndroidId();
        }

        // 获取当前学校信息, 使用默认域名
        public static String getDefaultCurrentSchoolUrl() {
            // Passing null makes getCurrentSiteCode's fallback pick getDomain.
            return getCurrentSchoolUrl(null);
        }

        // 获取当前学校信息, 域名为空时使用默认域名
        public static String getCurrentSchoolUrl(String domain) {
            // Same fallback rule as getEnterpriseAccessTokenUrl: an empty or null domain means
            // getDomain.
            String path = TextUtils.isEmpty(domain) ? Urls.getDomain() : domain;
            return path + "api/ischool/v1/open/schools/common-current";
        }

        // 获取 token
        public static String getTokenUrl() {
            return Urls.getDomain() + "api/auth/oauth/token";
        }

        // 三方登录获取 token
        public static String getThirdLoginAccessTokenUrl() {
            return Urls.getDomain() + "api/auth/open/thirdlogin/v1/accesstoken/";
        }

        public static String getSkipUrl(String userName, String platform) {
            return Urls.getDomain() + "api/accounts/open/skip" + "?third_account_id=" + userName
                    + "&third_platform_type=" + platform;
        }

        // 获取应用版本
        public static String getAppVersionUrl() {
            // Environment.isKlt picks the school or common app-info path; both are appended to the
            // same getDomain base.
            String url = Environment.isKlt() ? "api/school/api-app-info/files/v1/open/version"
                    : "api/common/api-app-info/files/v1/open/version";
            return Urls.getDomain() + url;
        }
    }
}
