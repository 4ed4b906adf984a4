/*
 * A name/value string pair for one extended member field.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 成员扩展字段
 */
public class ExtendFieldBean extends BaseBean {
    public String fieldName;
    public String fieldValue;
}
