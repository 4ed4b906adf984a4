/*
 * Single boolean permission result read through isResult; it is false unless set.
 */
package com.huawei.android.klt.data.bean.group;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 是否有部门权限
 */
public class GroupPermissionData extends BaseBean {
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
