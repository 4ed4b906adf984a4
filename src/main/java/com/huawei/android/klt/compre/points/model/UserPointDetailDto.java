/*
 * Gson target for the user point totals. getUserValidPoints formats validPoints through
 * NumUtils.formatCount for display.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.widget.integral.util.NumUtils;

public class UserPointDetailDto extends BaseBean {
    private static final long serialVersionUID = -2798991640143559635L;

    // 用户有效积分
    public int validPoints;

    // 投入到宠物的积分
    public int petRaisePoint;

    // 今日累计赚取的积分
    public int todayEarnedPoints;

    /**
     * Returns true unconditionally, whatever the fields hold.
     */
    public boolean isTurnOn() {
        return true;
    }

    public String getUserValidPoints() {
        return NumUtils.formatCount(validPoints);
    }
}
