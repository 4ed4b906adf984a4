/*
 * Step creation result with no payload. isSuccess accepts code "200" or "20000"; a null code gives
 * false.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 创建学习地图关卡的结果
 */
public class MapStepCreateBean extends BaseBean {
    public String code;
    public String message;

    public boolean isSuccess() {
        return "200".equals(code) || "20000".equals(code);
    }
}
