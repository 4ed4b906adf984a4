/*
 * Watermark settings held in public fields. getMark is the null-safe way to read the text, so
 * whoever draws the watermark gets "" instead of null.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校水印配置
 */
public class WaterMarkConfig extends BaseBean {
    // 水印文字
    public String mark;
    // 透明度，百分比
    public int transparency;
    // 字号，单位sp
    public float textSize;
    // 是否为稀疏排布
    public boolean density;

    /**
     * 不返回null
     */
    public String getMark() {
        return mark == null ? "" : mark;
    }
}
