package com.huawei.android.klt.widget.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Answer of api/acl/v1/operation/hasPermission: one entry per requested operation code, telling
 * whether the current user may perform it in the current school.
 */
public class PermissionBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public List<DataDTO> data;

    public static class DataDTO extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String operationCode;
        public boolean hasPermission;
    }
}
