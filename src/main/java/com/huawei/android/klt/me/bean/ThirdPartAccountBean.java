/*
 * String code and message, with the bound account list in data; getData hands back that list as
 * parsed.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 已绑定的第三方账号列表
 */
public class ThirdPartAccountBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public List<AccountBean> data;

    public List<AccountBean> getData() {
        return data;
    }

    /**
     * 一个绑定的第三方账号；platformType 如 uniportal、huawei、EnterpriseOauth2
     */
    public static class AccountBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        public String openId;
        public String platformType;
        /**
         * openId and thirdAccountId are separate identifiers, both kept as strings.
         */
        public String thirdAccountId;
    }
}
