/*
 * One department's library view: its id, the chain of parent departments, its sub-departments with
 * their library counts, and its own libraries. Any of these lists is null when it was never set.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;

/**
 * 部门知识库：上级部门路径、子部门列表、本部门资源库列表
 */
public class DepartmentLibraryInfoDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String deptId;
    public ArrayList<DepartmentInfoDto> parentDeptInfo;
    public ArrayList<SubDepartmentInfoDto> subDeptLibBasicList;
    public ArrayList<LibraryInfoDto> libList;
}
