/*
 * Decides whether the emotional care dialog may be shown now. It must be enabled, the current
 * local time must fall in the nightly window, and the dialog must not already be recorded for that
 * night. The record is a yyyy-MM-dd string read from shared preferences; this class only reads it
 * and never writes it.
 */
package com.huawei.android.klt.widget.dialog.data.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class EmotionalCareBean extends BaseBean {
    private static final long serialVersionUID = 5043637974702989322L;
    private static final String TAG = "EmotionalCareBean";

    public String greeting;

    public String greetingSub;

    public String imageUrl;

    public boolean enabled;

    /**
     * 是否显示情感关怀弹窗
     *
     * @return true：显示dialog false：不显示dialog
     */
    public boolean isShowDialog() {
        if (!enabled) {
            LogTool.info(TAG, "enabled is false");
            return false;
        }
        final DateFormat dfHour = new SimpleDateFormat("HH");
        final DateFormat dfMinute = new SimpleDateFormat("mm");

        final Date date = new Date();
        final String showHour = dfHour.format(date);
        final String showMinute = dfMinute.format(date);

        // 规定只在一天中的：22:00到次日4：00之间显示
        final String startHour = "04";
        final String startMinute = "00";
        final String endHour = "22";
        // Rejects times from 04:01 through 21:59. For example, 03:30 passes because its hour is
        // below 4, exactly 04:00 passes because hour 4 with minute 0 is excluded, 04:01 fails on
        // the minute, and 22:15 passes because its hour is not below 22.
        if (Integer.parseInt(showHour) < Integer.parseInt(endHour) && Integer.parseInt(showHour) >= Integer.parseInt(
            startHour) && (Integer.parseInt(showHour) != Integer.parseInt(startHour) || Integer.parseInt(
            showMinute) != Integer.parseInt(startMinute))) {
            LogTool.info(TAG, "isShowTime is false");
            return false;
        }

        final String lastDayShow = PreferenceUtils.getStringValue("preferences_klt", "key_points_switch", "");

        // 获取昨天日期
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // A night is keyed by the date it began. At 01:00 or 04:00 on day D the date used is D-1,
        // while at 23:00 on day D it stays D, so one stored date covers 22:00 through 04:00.
        if (Integer.parseInt(showHour) <= Integer.parseInt(startHour)) {
            calendar.add(Calendar.DATE, -1);
        }
        // An empty stored value means nothing has been recorded yet, so the dialog is allowed.
        if (!TextUtils.isEmpty(lastDayShow) && new SimpleDateFormat("yyyy-MM-dd").format(
            calendar.getTime()).equals(lastDayShow)) {
            LogTool.info(TAG, lastDayShow + "isTheDayShowDlg is true");
            return false;
        }

        LogTool.info(TAG, "show emmotional care dialog");
        return true;
    }
}
