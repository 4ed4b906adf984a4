package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 部门详情
 */
public class GroupData extends BaseBean {
    public GroupBean.DepartmentDTO department;
}
