/*
 * A KDto response whose data is one category template id string.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

/**
 * 资源库的分类模板id
 */
public class CategoryIdDto extends KDto {
    public String data;
}
