package com.huawei.android.klt.compre.siginview.calendar.listener;

import com.huawei.android.klt.compre.siginview.calendar.calendar.BaseCalendar;
import com.huawei.android.klt.compre.siginview.calendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * 日历页或选中日期变化回调
 */
public interface OnCalendarChangedListener {
    /**
     * @param baseCalendar 日历
     * @param year 当前页的年
     * @param month 当前页的月，1 到 12
     * @param localDate 选中的日期
     * @param dateChangeBehavior 变化原因
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate,
        DateChangeBehavior dateChangeBehavior);
}
