/*
 * Describes a document by id, name and type, with docSize held as a long.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 岗位说明文档
 */
public class PositionDescriptionBean extends BaseBean {
    private static final long serialVersionUID = 3520919786531708214L;

    public String docId;
    public String docName;
    public String docType;
    public long docSize;
}
