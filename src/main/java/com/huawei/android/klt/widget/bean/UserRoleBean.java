package com.huawei.android.klt.widget.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Answer of the user role request of the current school: data holds one entry per tenant and
 * each entry the codes of the user's roles there (such as SYSTEM, SCHOOL, VIDEO, LECTURER).
 */
public class UserRoleBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public List<DataBean> data;

    /**
     * 一个租户下的角色
     */
    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 1L;

        public List<RoleLisBean> roleLis;

        /**
         * 角色
         */
        public static class RoleLisBean extends BaseBean {
            private static final long serialVersionUID = 1L;

            /**
             * 角色编码
             */
            public String role_code;
        }
    }
}
