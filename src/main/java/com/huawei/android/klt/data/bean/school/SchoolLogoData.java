/*
 * Wraps the school logo reply.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.SchoolLogoBean;

/**
 * 学校logo查询结果
 */
public class SchoolLogoData extends BaseBean {
    public SchoolLogoBean data;

    /**
     * 不返回null
     */
    public String getLogo() {
        // An absent data gives "", otherwise whatever SchoolLogoBean.getLogo returns.
        return data != null ? data.getLogo() : "";
    }
}
