/*
 * isFinished requires all three ratios to be at least 1. For example, 1, 1 and 0.99 is not
 * finished, while values above 1 still count as finished.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学习地图完善度，取值0~1
 */
public class MapPercentBean extends BaseBean {
    // 基本信息
    public float mapPercent;
    // 关卡
    public float stepPercent;
    // 学员
    public float memberPercent;

    /**
     * 三项都已完善
     */
    public boolean isFinished() {
        return mapPercent >= 1f && stepPercent >= 1f && memberPercent >= 1f;
    }
}
