/*
 * Models the reply that names a plate section's owner. The envelope carries code and message as
 * strings, and DataBean wraps one User with an id, a real name and an avatar URL. Here code is a
 * String, not an int.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Owner (moderator) of a plate section: data.userBasicInfo.
 */
public class TemplateInfoBean extends BaseBean {

    private static final long serialVersionUID = -2134231945085369175L;

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1115351542045365478L;

        public User userBasicInfo;
    }

    public static class User extends BaseBean {

        private static final long serialVersionUID = -3648026738937814681L;

        public String userId;
        public String realName;
        public String avatarUrl;
    }
}
