/*
 * A serializable department with an id and a name. getLibName returns deptName, not a library
 * name.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import java.io.Serializable;

/**
 * 部门信息；deptId为"0"表示根部门
 */
public class DepartmentInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public String deptId;
    public String deptName;

    public String getLibName() {
        return deptName;
    }
}
