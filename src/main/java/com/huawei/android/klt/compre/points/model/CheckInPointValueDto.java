/*
 * Check-in points for seven days as int fields, DAY_1 to DAY_7; a value that is never set keeps
 * the int default of 0.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 近几天每天签到可得的积分，DAY_1 为最早的一天。
 */
public class CheckInPointValueDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int DAY_1;

    public int DAY_2;

    public int DAY_3;

    public int DAY_4;

    public int DAY_5;

    public int DAY_6;

    public int DAY_7;
}
