/*
 * Maps the role_code and role_name JSON fields; a role is administrative only when its code is
 * exactly SCHOOL or SYSTEM, and a null code gives false.
 */
package com.huawei.android.klt.core.login.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.data.BaseBean;

public class RoleTypeBean extends BaseBean {

    @SerializedName("role_code")
    public String roleCode;

    @SerializedName("role_name")
    public String roleName;

    /**
     * 判断用户是否具有管理权限
     */
    public boolean isAdmin() {
        return "SCHOOL".equals(roleCode) || "SYSTEM".equals(roleCode);
    }
}
