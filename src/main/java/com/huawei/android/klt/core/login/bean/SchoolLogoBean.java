package com.huawei.android.klt.core.login.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校logo信息
 */
public class SchoolLogoBean extends BaseBean {
    public String logUrl;

    /**
     * 不返回null
     */
    public String getLogo() {
        return TextUtils.isEmpty(logUrl) ? "" : logUrl;
    }
}
