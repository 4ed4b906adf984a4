/*
 * A KDto whose data is a boxed Boolean, so it can be null as well as true or false.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

/**
 * 通用返回：data为布尔值
 */
public class KGeneralBooleanDto extends KDto {
    public Boolean data;
}
