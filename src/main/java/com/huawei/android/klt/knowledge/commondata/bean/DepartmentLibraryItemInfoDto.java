/*
 * One row of the library picker. A row built from a sub-department has type 1, shows a more arrow
 * and carries a library count. A row built from a library has type 2 and carries the selection
 * flag. The constructor used decides the type, and the other fields keep their Java defaults: a
 * library row has libQuantity 0 and isShowMore false.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import java.io.Serializable;

/**
 * 资源库选择列表的一项：type为1是子部门，为2是资源库
 */
public class DepartmentLibraryItemInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_DEPARTMENT = 1;
    public static final int TYPE_LIBRARY = 2;

    public String id;
    public String name;
    public int type;
    public int libQuantity;
    public boolean isSelected;
    public boolean isShowMore;

    /**
     * The department must not be null. Its id, name and count are copied into this row.
     */
    public DepartmentLibraryItemInfoDto(SubDepartmentInfoDto department) {
        this.id = department.deptId;
        this.name = department.deptName;
        this.libQuantity = department.libQuantity;
        this.type = TYPE_DEPARTMENT;
        // 子部门可继续进入下一级
        this.isShowMore = true;
    }

    public DepartmentLibraryItemInfoDto(LibraryInfoDto library, boolean isSelected) {
        this.id = library.libId;
        this.name = library.libName;
        this.type = TYPE_LIBRARY;
        this.isSelected = isSelected;
    }
}
