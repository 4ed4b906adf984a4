/*
 * Builds the text shown on task notification cards. getNotifyText is the entry point: it branches
 * on the task type and startFlag and then returns a start or end date label, a fixed countdown or
 * started string, or live duration text from getOngoingDurationText. For an hour or more, that
 * duration is handed on to formatRemainingTime. Times are parsed as "yyyy-MM-dd HH:mm:ss", and a
 * parse that yields null ends in false or "" rather than an exception. The only shared state is
 * the MINUTELY, HOURLY and DAILY millisecond constants, which the time arithmetic is built on.
 */
package com.huawei.android.klt.center.entry.utils;

import android.text.TextUtils;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AssignTaskBean;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.util.Date;
import java.util.Locale;

/**
 * 通知栏输出文案处理
 */
public class NotifyCardUtils {
    /**
     * 分钟的毫秒数
     */
    public static final long MINUTELY = 60 * 1000;

    /**
     * 小时的毫秒数
     */
    public static final long HOURLY = 60 * MINUTELY;

    /**
     * 天的毫秒数
     */
    public static final long DAILY = 24 * HOURLY;

    /**
     * 计算 t1-t, t2-t 的差值
     * 比较两个时间量距离指定时间的大小
     * 如果 t1 距离 tpoint 小于 t2 距离 tpoint，返回-1
     *
     * @param firstTime - 第一个日期
     * @param nextTime - 第二个日期
     * @param currentTime - 当前日期
     */
    public static int compareTimeDistance(Date firstTime, Date nextTime, Date currentTime) {
        // A null first or next date returns -1, the same value that means the first date is closer
        // to currentTime.
        if (firstTime == null || nextTime == null) {
            return -1;
        }
        // Subtracts the two absolute distances from currentTime. With current 12:00, first 11:50
        // and next 12:30, the result is 10 min minus 30 min, which is below zero, so the method
        // returns -1 and the first date is the closer one.
        long timeDiff = Math.abs(firstTime.getTime() - currentTime.getTime()) -
            Math.abs(nextTime.getTime() - currentTime.getTime());
        if (timeDiff > 0) {
            return 1;
        } else if (timeDiff < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * 格式化时长
     *
     * @param positionDuration 时长，毫秒
     */
    public static String formatRemainingTime(long positionDuration) {
        // 剩余天数
        long remainingDays = positionDuration / DAILY;

        // 剩余小时数，取剩余时间的余数毫秒（精确到天）
        long remainingHours = (positionDuration - remainingDays * DAILY) / HOURLY;

        // 剩余分钟，取剩余时间的余数毫秒（精确到小时）
        long remainingMinutes = (positionDuration - (remainingDays * DAILY) - (remainingHours * HOURLY)) / MINUTELY;

        // 格式化输出数据
        StringBuilder strBuilder = new StringBuilder();
        // Seconds are dropped. 90,061,000 ms gives 1 day, 1 h and 1 min and renders as
        // "1"+days+"01"+hour+"01"+min.
        if (remainingDays > 0) {
            strBuilder.append(remainingDays).append(AppUtils.getStringById(R.string.center_my_task_days));
        }
        // Once a day part exists, hours are always written, even when they are 0, and they are
        // zero-padded to two digits. Without days, 5 h 3 min renders as "5"+hour+"03"+min.
        if (strBuilder.length() > 0 || remainingHours > 0) {
            String hoursFormat = "%01d";
            if (strBuilder.length() > 0 || remainingHours > 9) {
                hoursFormat = "%02d";
            }
            strBuilder.append(String.format(Locale.getDefault(), hoursFormat, remainingHours));
            strBuilder.append(AppUtils.getStringById(R.string.center_hour));
        }

        // Minutes follow the same rule, so they are padded whenever anything precedes them. Under
        // one minute leaves the builder empty.
        if (strBuilder.length() > 0 || remainingMinutes > 0) {
            String hoursFormat = "%01d";
            if (strBuilder.length() > 0 || remainingMinutes > 9) {
                hoursFormat = "%02d";
            }

            strBuilder.append(String.format(Locale.getDefault(), hoursFormat, remainingMinutes));
            strBuilder.append(AppUtils.getStringById(R.string.center_notify_time_min));
        }
        // The assembled text, possibly empty, is inserted into the center_live_living_time
        // template.
        return String.format(AppUtils.getStringById(R.string.center_live_living_time), strBuilder.toString());
    }

    /**
     * 判断当前时间是否处于开始后 30 分钟内（且未超过结束时间）
     */
    public static boolean isInSignInWindow(AssignTaskBean entity) {
        Date curDate = DateTimeUtils.parseDate(entity.getCurTime(), "yyyy-MM-dd HH:mm:ss");
        Date etStartDate = DateTimeUtils.parseDate(entity.startedTime, "yyyy-MM-dd HH:mm:ss");
        Date etEndDate = DateTimeUtils.parseDate(entity.endTime, "yyyy-MM-dd HH:mm:ss");
        if (curDate == null || etStartDate == null || etEndDate == null) {
            return false;
        }
        if (curDate.before(etStartDate)) {
            return false;
        }
        if (curDate.after(etEndDate)) {
            return false;
        }
        // The window is inclusive of the end time and strictly under 30 minutes after the start.
        // With a 10:00 start, 10:29:59 is true and 10:30:00 is false.
        return curDate.getTime() - etStartDate.getTime() < 30 * 60 * 1000;
    }

    /**
     * 比较两个日期，哪个更加接近参考时间
     *
     * @param t1 用于匹配的时间
     * @param t2 待比较的时间
     * @param T0 参考时间
     */
    public static int compareTimeToReference(Date t1, Date t2, Date T0) {
        // All three dates must be non-null. Equal distances on opposite sides return -1, not 0.
        // With T0 at 12:00, t1 at 11:00 and t2 at 13:00, the result is -1.
        if (t1.getTime() == t2.getTime()) {
            return 0;
        }
        if (Math.abs(t1.getTime() - T0.getTime()) - Math.abs(t2.getTime() - T0.getTime()) > 0) {
            return 1;
        }
        return -1;
    }

    /**
     * 获取结束日期显示文字
     */
    public static String getEndDateText(String endTime) {
        // Converts the ISO input to "yyyy-MM-dd" before filling the end-date template.
        String noticeDate = DateTimeUtils.convertIsoDate(endTime, "yyyy-MM-dd");
        return String.format(AppUtils.getStringById(R.string.center_end_date), noticeDate);
    }

    /**
     * 获取开始日期显示文字
     */
    public static String getStartDateText(String startDate) {
        String noticeDate = DateTimeUtils.convertIsoDate(startDate, "yyyy-MM-dd");
        return String.format(AppUtils.getStringById(R.string.center_start_date), noticeDate);
    }

    /**
     * 获取直播进行时长显示文字
     *
     * @param currentTime currentTime
     */
    public static String getOngoingDurationText(AssignTaskBean data, String currentTime) {
        String startedTime;
        // For an "ongoing" task (compared case-insensitively), ext1Date is used when it is
        // non-empty and startedTime otherwise.
        if ("ongoing".equalsIgnoreCase(data.extField3)) {
            if (TextUtils.isEmpty(data.ext1Date)) {
                startedTime = data.startedTime;
            } else {
                startedTime = data.ext1Date;
            }
        } else {
            startedTime = data.startedTime;
        }
        // A task that is not ongoing and has a start time gets a start-date label. A "yyyy-MM-dd
        // HH:mm:ss" value is cut to 16 characters, which drops the seconds.
        if (!"ongoing".equalsIgnoreCase(data.extField3) && (!TextUtils.isEmpty(startedTime))) {
            if (startedTime.length() >= 19) {
                return String.format(AppUtils.getStringById(R.string.center_start_date),
                    startedTime.substring(0, 16));
            } else {
                return String.format(AppUtils.getStringById(R.string.center_start_date), startedTime);
            }
        }
        Date startTime = DateTimeUtils.parseDate(startedTime, "yyyy-MM-dd HH:mm:ss");
        Date nowTime;

        // An explicit currentTime takes priority over the entity's own current time.
        if (TextUtils.isEmpty(currentTime)) {
            nowTime = DateTimeUtils.parseDate(data.getCurTime(), "yyyy-MM-dd HH:mm:ss");
        } else {
            nowTime = DateTimeUtils.parseDate(currentTime, "yyyy-MM-dd HH:mm:ss");
        }
        if (startTime == null || nowTime == null) {
            return "";
        }
        // Anything under a minute, including a negative gap, shows "1". Below an hour, whole
        // minutes are shown, so 150,000 ms gives 2. At an hour or more, the living-time format is
        // used instead.
        long playTime = nowTime.getTime() - startTime.getTime();
        if (playTime < MINUTELY) {
            return String.format(AppUtils.getStringById(R.string.center_live_ongoing_time), "1");
        } else if (playTime < HOURLY) {
            long ongoingMin = playTime / MINUTELY;
            return String.format(AppUtils.getStringById(R.string.center_live_ongoing_time), ongoingMin);
        }
        return formatRemainingTime(playTime);
    }

    /**
     * Type 3 returns the exam cover mipmap and 6 the live cover mipmap. Any other value returns
     * the generic placeholder drawable.
     */
    public static int getCoverPlaceholder(int taskType) {
        if (taskType == 3) {
            return com.huawei.android.klt.compre.R.mipmap.common_cover_type_exam;
        } else if (taskType == 6) {
            return com.huawei.android.klt.compre.R.mipmap.common_cover_type_live;
        } else {
            return com.huawei.android.klt.resource.R.drawable.common_placeholder;
        }
    }

    /**
     * 通知卡片 - 提示文案
     *
     * @param entity        数据实体
     * @param isCheckedCard 为 true 时考试显示已开始文案
     * @param currentTime   当前时间
     */
    public static String getNotifyText(AssignTaskBean entity, boolean isCheckedCard, String currentTime) {
        if (entity == null) {
            return "";
        }
        // Type 3: startFlag 0 gives the end date and 3 gives the start date. Any other flag picks
        // the started or countdown string according to isCheckedCard.
        if (entity.type == 3) {
            if (entity.startFlag == 0) {
                return getEndDateText(entity.endTime);
            }
            if (entity.startFlag == 3) {
                return getStartDateText(entity.startedTime);
            }
            return AppUtils.getStringById(isCheckedCard ?
                R.string.center_notify_exam_started : R.string.center_notify_exam_countdown);
        } else if (entity.type == 6) {
            // Type 6: startFlag 1 gives the countdown text and any other flag gives duration text.
            // Types other than 3 and 6 yield "".
            if (entity.startFlag == 1) {
                return AppUtils.getStringById(R.string.center_notify_live_countdown);
            }
            return NotifyCardUtils.getOngoingDurationText(entity, currentTime);
        }
        return "";
    }

    /**
     * 考试-场次
     *
     * @param msg 消息体
     */
    public static String getExamSessionText(AssignTaskBean msg) {
        // msg must be non-null. Text is produced only for type 3 with a non-empty extField1.
        if (msg.type != 3) {
            return "";
        }
        if (TextUtils.isEmpty(msg.extField1)) {
            return "";
        }
        return String.format(AppUtils.getStringById(R.string.center_notify_card_exam_session), msg.extField1);
    }
}
