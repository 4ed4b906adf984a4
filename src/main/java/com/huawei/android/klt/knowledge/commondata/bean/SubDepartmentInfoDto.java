/*
 * A serializable sub-department: its id, its name and the number of libraries under it.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import java.io.Serializable;

/**
 * 子部门及其资源库数量
 */
public class SubDepartmentInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public String deptId;
    public String deptName;
    public int libQuantity;
}
