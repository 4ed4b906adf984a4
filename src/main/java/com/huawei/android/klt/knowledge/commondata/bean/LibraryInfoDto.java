/*
 * A serializable library reference with an id, a name and its owning department. ResourceLibEntity
 * extends it.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import java.io.Serializable;

/**
 * 资源库信息
 */
public class LibraryInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public String libId;
    public String libName;
    /**
     * 资源库所属部门
     */
    public String deptId;

    public String getLibId() {
        return libId;
    }

    public String getLibName() {
        return libName;
    }
}
