/*
 * One extended field of a member: id, name, type and value as strings, with plain getters for all
 * but the id.
 */
package com.huawei.android.klt.me.bean.info;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 成员的扩展字段取值
 */
public class ExtendFieldSelectMemberBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String fieldId;
    public String fieldName;
    public String fieldType;
    public String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    /**
     * The value is returned as stored, with no formatting by fieldType.
     */
    public String getFieldValue() {
        return fieldValue;
    }
}
