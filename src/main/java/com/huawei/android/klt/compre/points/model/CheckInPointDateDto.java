/*
 * Eight check-in date strings kept as separate fields, DAY_1 to DAY_8, so each slot has to be read
 * by name rather than by index.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 八个签到格对应的日期，格式 yyyy-MM-dd，DAY_1 为最早的一天。
 */
public class CheckInPointDateDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String DAY_1;

    public String DAY_2;

    public String DAY_3;

    public String DAY_4;

    public String DAY_5;

    public String DAY_6;

    public String DAY_7;

    public String DAY_8;
}
