/*
 * Models the login configuration response: a result envelope around per-platform (pc and app)
 * branding, validity times, exclusive start-screen images and OAuth2 settings. It also defines
 * LOGIN_TYPE, which maps each login method to a numeric code, a text key and a localized display
 * label. Helper methods parse comma-separated method strings into LOGIN_TYPE lists and join lists
 * back into label text.
 */
package com.huawei.android.klt.core.login.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.system.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginConfigBean extends BaseBean {
    private static final long serialVersionUID = 5965771861614652022L;

    public boolean result;
    public int code;
    public String processingTime;
    public String msg;
    public DataBean data;

    /**
     * Carries separate lists for PC and app clients; each entry holds the branding and settings
     * for that platform.
     */
    public static class DataBean extends BaseBean {

        public static class PcBean extends BaseBean {

            private static final long serialVersionUID = 7115715787012184881L;
            public String logo;
            public String background;
            public String copyright;
            public String lang;
            public String tenantName;
        }

        public static class AppBean extends BaseBean {

            private static final long serialVersionUID = -1098966150272898393L;
            public String logo;
            public String background;
            public String copyright;
            public boolean isShowPublication;
            public String loginMethod;
            /**
             * Stays null when the response has no exclusive start-screen data, so callers must
             * check it before use.
             */
            public ExclusiveStartData exclusiveInitiateVO = null;
            public Oath2Config oath2Config;

            public String validEndTime;
            public String validStartTime;
            public String leafletUrlCn;
            public String leafletUrlEn;
            public String lang;
            public String tenantName;
            //跳转的h5地址
            public String jumpUrl;
        }

        private static final long serialVersionUID = 2894567444892601331L;
        public List<PcBean> pc;
        public List<AppBean> app;

        public static class ExclusiveStartData extends BaseBean {

            private static final long serialVersionUID = 3243836779688704650L;

            public String backgroundUrlCn;
            public String backgroundUrlEn;
            public String elementUrlCn;
            public String elementUrlEn;
        }

        public static class Oath2Config extends BaseBean {

            private static final long serialVersionUID = 3243836779688704650L;

            public String authorizeServiceUrl;
            public String clientId;
            public String clientSecret;
            public String createdTime;
            public String created_by;
            public String id;
            public String modifiedTime;
            public String modified_by;
            public String openIdJsonPath;
            public String redirectUrl;
            public String schoolDomain;
            public String schoolId;
            public String scopes;
            public String userIdJsonPath;
            public String userNameJsonPath;
            public String userinfoServiceUrl;
        }
    }

    /**
     * Each constant reads its label from app string resources when the enum class is first
     * initialized. SystemUtil.getAppContext must therefore return a usable context before
     * LOGIN_TYPE is first touched. PHONE and EMAIL share type code "1".
     */
    public enum LOGIN_TYPE {
        // 手机
        PHONE("1", "mobile", SystemUtil.getAppContext().getString(R.string.host_login_type_phone)),
        // 邮箱
        EMAIL("1", "email", SystemUtil.getAppContext().getString(R.string.host_login_type_email)),
        // 华为ID
        HUAWEI("2", "huawei", SystemUtil.getAppContext().getString(R.string.host_login_type_huawei)),
        // 融合门户
        UNI_PORTAL("3", "uniportal", SystemUtil.getAppContext().getString(R.string.host_login_type_uniportal)),
        // 企业账号
        ENTERPRISE("4", "EnterpriseOauth2", SystemUtil.getAppContext().getString(R.string.host_login_type_enterprise));

        /**
         * type is the numeric code matched in debug mode; descType is the text key matched
         * otherwise.
         */
        public final String type;
        public final String descType;

        /**
         * Holds the localized label; this is separate from Enum.name(), which still returns the
         * constant identifier such as "PHONE".
         */
        public final String name;

        LOGIN_TYPE(String type, String descType, String name) {
            this.type = type;
            this.descType = descType;
            this.name = name;
        }

        /**
         * Returns a new array in declaration order, the same order as values().
         */
        public static LOGIN_TYPE[] getAllTypes() {
            return new LOGIN_TYPE[]{PHONE, EMAIL, HUAWEI, UNI_PORTAL, ENTERPRISE};
        }

        /**
         * Appends each label followed by the separator, then deletes exactly one trailing
         * character. The trailing separator is therefore fully removed only when it is one
         * character long. For example, [PHONE, HUAWEI] with "," gives "label1,label2", and an
         * empty list gives "".
         */
        public static String combineLoginTypes(List<LOGIN_TYPE> types, String separate) {
            StringBuilder sb = new StringBuilder();
            for (LOGIN_TYPE type : types) {
                sb.append(type.getName());
                sb.append(separate);
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }

        /**
         * Returns the first constant whose descType equals desc, or null when none matches; a null
         * desc also yields null, because every descType is non-null.
         */
        public static LOGIN_TYPE findLoginTypeByDesc(String desc) {
            for (LOGIN_TYPE loginType : LOGIN_TYPE.values()) {
                if (TextUtils.equals(loginType.getDescType(), desc)) {
                    return loginType;
                }
            }
            return null;
        }

        @SuppressWarnings("PMD")
        public static List<LOGIN_TYPE> getLoginTypes(String desc, boolean isDebug) {
            // Splits on commas without trimming, so "mobile, huawei" does not match "huawei". The
            // result follows enum declaration order, not input order, and repeated entries add a
            // constant only once. In debug mode, input "1,2" yields PHONE, EMAIL and HUAWEI,
            // because PHONE and EMAIL share code "1". Otherwise, "mobile,huawei" yields PHONE and
            // HUAWEI. A null desc gives an immutable empty list.
            if (desc != null) {
                List<LOGIN_TYPE> list = new ArrayList<>();
                List<String> descList = Arrays.asList(desc.split(","));
                for (LOGIN_TYPE loginType : LOGIN_TYPE.values()) {
                    if (isDebug) {
                        if (descList.contains(loginType.getType())) {
                            list.add(loginType);
                        }
                    } else {
                        if (descList.contains(loginType.getDescType())) {
                            list.add(loginType);
                        }
                    }
                }
                return list;
            } else {
                return Collections.emptyList();
            }
        }

        public String getDescType() {
            return descType;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
