/*
 * Pairs a school with the user's roles there, read from the permissionVoDataBeanList JSON field,
 * and reports whether any of those roles is administrative.
 */
package com.huawei.android.klt.data.bean.school;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.RoleTypeBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;

import java.util.List;

public class SchoolListBean extends BaseBean {

    public SchoolBean school;
    @SerializedName("permissionVoDataBeanList")
    public List<RoleTypeBean> permissionList;

    /**
     * 判断用户是否具有管理权限
     */
    public boolean isAdmin() {
        // A missing list means no roles and so no admin; the loop returns true at the first admin
        // role, and an empty list falls through to false.
        if (permissionList == null) {
            return false;
        }
        for (RoleTypeBean roleTypeBean : permissionList) {
            if (roleTypeBean.isAdmin()) {
                return true;
            }
        }
        return false;
    }
}
