/*
 * One school entry: tenant id, name, logo and the admin flags, with getters for the name and
 * permitDelete.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 注销账号前的学校权限判断：用户在一所学校的管理身份，以及能否注销
 */
public class PermitBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String tenantId;
    public String schoolName;
    public String mobileLogoUrl;
    public boolean superAdmin;
    public boolean admin;
    /**
     * Stays false when absent from the response.
     */
    public boolean permitDelete;

    public String getSchoolName() {
        return schoolName;
    }

    public boolean isPermitDelete() {
        return permitDelete;
    }
}
