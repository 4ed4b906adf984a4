/*
 * A KDto whose data is a single string, possibly null.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

/**
 * 通用返回：data为字符串
 */
public class KGeneralStrDto extends KDto {
    public String data;
}
