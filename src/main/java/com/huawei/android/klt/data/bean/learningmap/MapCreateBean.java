/*
 * Creation result wrapping the new MapBean. isSuccess accepts either "200" or "20000" as the code;
 * a null code gives false.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 创建学习地图的结果，data为新地图
 */
public class MapCreateBean extends BaseBean {
    public String code;
    public String message;
    public MapBean data;

    public boolean isSuccess() {
        return "200".equals(code) || "20000".equals(code);
    }
}
