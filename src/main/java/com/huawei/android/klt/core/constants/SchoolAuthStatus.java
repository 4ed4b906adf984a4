/*
 * Pairs a certification status with its code and decides how that code is shown. create resolves a
 * type string to an AuthStatus through fromType, and getDisplayValue returns the code unchanged
 * except for individual certification, where maskValue hides all but its first character.
 */
package com.huawei.android.klt.core.constants;

import android.text.TextUtils;

/**
 * 认证状态实体类
 */
public class SchoolAuthStatus {

    public final AuthStatus status;

    public final String authCode;

    public SchoolAuthStatus(AuthStatus status, String authCode) {
        this.status = status;
        this.authCode = authCode;
    }

    public static SchoolAuthStatus create(String type, String authCode) {
        return new SchoolAuthStatus(fromType(type), authCode);
    }

    /**
     * Linear scan over the enum by type; a null or unknown type such as "9" falls back to
     * NOT_AUTHENTICATED instead of failing.
     */
    public static AuthStatus fromType(String type) {
        for (AuthStatus authStatus : AuthStatus.values()) {
            if (authStatus.type.equals(type)) {
                return authStatus;
            }
        }
        return AuthStatus.NOT_AUTHENTICATED;
    }

    public AuthStatus getStatus() {
        return status;
    }

    public String getDisplayValue() {
        if (status == AuthStatus.INDIVIDUAL_AUTHENTICATION) {
            return maskValue();
        }
        return authCode;
    }

    /**
     * Keeps the first character and adds one star per remaining character, e.g. "abc123" becomes
     * "a*****"; a null or empty code yields an empty string.
     */
    public final String maskValue() {
        if (TextUtils.isEmpty(authCode) || authCode.length() < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(authCode.charAt(0));
        for (int i = 0; i < authCode.length() - 1; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * 类型常量
     */
    public enum AuthStatus {
        /**
         * 未认证
         */
        NOT_AUTHENTICATED("0", "未认证"),

        /**
         * 个人
         */
        INDIVIDUAL_AUTHENTICATION("1", "个人认证"),

        /**
         * 企业
         */
        ENTERPRISE_AUTHENTICATION("2", "企业认证"),

        HUAWEI_AUTHENTICATION("3", "示例公司认证"),

        /**
         * 云学堂
         */
        CLOUD_AUTHENTICATION("4", "云学堂认证");

        /**
         * The string code matched by fromType; each constant carries a distinct value from "0" to
         * "4".
         */
        public final String type;

        public final String desc;

        AuthStatus(String type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }
    }
}
