/*
 * Month-paged calendar view with no logic of its own; its one constructor passes the context and
 * XML attributes straight to BaseCalendar.
 */
package com.huawei.android.klt.compre.siginview.calendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 按月分页的签到日历
 */
public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
