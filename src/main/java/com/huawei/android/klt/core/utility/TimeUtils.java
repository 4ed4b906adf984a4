/*
 * Converts between date-time strings, epoch milliseconds and display text. Each call builds a
 * fresh SimpleDateFormat with the default locale and time zone, so no formatter state is shared
 * between calls. Parse failures are logged and yield an empty string, except in parseDateToMillis,
 * which then returns the current time.
 */
package com.huawei.android.klt.core.utility;

import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 *普通时间和时间戳通用类
 *
 */
public class TimeUtils {
    /**
     * 将UTC时间字符串转换为yyyy-MM-dd格式
     */
    public static String convertUtcToDate(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        // Every Z in the text is replaced by " UTC" before parsing.
        timeStr = timeStr.replace("Z", " UTC");
        DateFormat iSDate8601DateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        // Only the calendar date is kept, in the device's default time zone, so a time near
        // midnight UTC can land on the neighbouring day.
        DateFormat pstDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date utcTime = iSDate8601DateFormat.parse(timeStr);
            return pstDateFormat.format(utcTime);
        } catch (Exception e) {
            LogTool.logWarning("conversionStandardTimeDay---", e.getMessage());
            return "";
        }
    }

    /**
     * 格式化string类型时间 比如2017-03-02 14:48:00转换成需要格式的时间
     *
     * @param time   需要格式化的时间
     * @param format eg : yyyy-MM-dd
     * @return 结果
     */
    public static String reformatDate(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The same pattern both parses and formats, so this normalises the text to that pattern.
        // With yyyy-MM-dd, parse stops after the date, so any trailing time part is dropped.
        DateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            LogTool.logWarning("formatStringToDate---", e.getMessage());
            return "";
        }
        return simpleDateFormat.format(date);
    }

    /**
     * 截取传过来的时间字符串中的日期部分 传入的timestamp必须是yyyy-MM-dd HH:mm:ss格式的
     *
     * @param time 时间字符串
     * @return date
     */
    public static String getDatePart(String time) {
        try {
            if (!TextUtils.isEmpty(time)) {
                // Returns the text before the first space; text without a space comes back whole.
                String[] times = time.split(" ");
                if (times.length > 0) {
                    return times[0];
                }
            }
        } catch (Exception e) {
            LogTool.logInfo("formatTime---", e.getMessage());
        }
        return "";
    }

    /**
     * 截取传过来的时间字符串中的日期和时分 传入的timestamp必须是yyyy-MM-dd HH:mm:ss格式的
     *
     * @param timestamp 时间字符串
     * @return 日期加时分的字符串
     */
    public static String getHourMinute(String timestamp) {
        try {
            if (!TextUtils.isEmpty(timestamp)) {
                String[] times = timestamp.split(" ");
                if (times.length > 0) {
                    String timeDate = times[0];
                    // A space-separated time part is required: without one, times[1] throws, and
                    // the catch returns "". Cutting at the last colon drops the seconds, so
                    // HH:mm:ss becomes HH:mm.
                    String timePoint = times[1];
                    timePoint = timePoint.substring(0, timePoint.lastIndexOf(":"));
                    String dateTime = timeDate + " " + timePoint;
                    return dateTime;
                }
            }
        } catch (Exception e) {
            LogTool.logWarning("formatTime---", e.getMessage());
        }
        return "";
    }

    /**
     * 两个时间间隔的 天数
     *
     * @param startTime 开始天数
     * @param endTime   终止天数
     * @return 天数之间的差别
     */
    public static int daysBetween(Long startTime, Long endTime) {
        if (endTime < startTime) {
            return 0;
        }
        // Integer division drops partial days: a difference of 36 hours (129600000 ms) gives 1. A
        // null argument throws when it is unboxed.
        long days = (endTime - startTime) / (1000 * 60 * 60 * 24);
        return (int) days;
    }

    /**
     * 距离某个时间已过去的天数
     *
     * @param time yyyy-MM-dd格式转String
     * @return 天数
     */
    public static int daysSince(String time) {
        if (time == null || TextUtils.isEmpty(time)) {
            return 0;
        }
        // If the date fails to parse, startTime is the current time and the result is 0.
        long startTime = parseDateToMillis(time);
        long secondNow = System.currentTimeMillis();
        // Counts whole 24-hour periods from local midnight of the given day to now; a future date
        // gives a negative count.
        long days = (secondNow - startTime) / (1000 * 60 * 60 * 24);
        return (int) days;
    }

    /**
     * 时间转毫秒数
     *
     * @param time 时间
     * @return 毫秒数
     */
    public static long parseDateToMillis(String time) {
        if (StringUtils.isEmpty(time)) {
            return -1L;
        }
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Starts as now, so a parse failure returns the current time instead of throwing. Empty
        // input returns -1 before this.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            LogTool.logWarning("getStringToDate---", e.getMessage());
        }
        return date.getTime();
    }

    /**
     * 格式化并返回时间
     *
     * @param timeMs 需要格式化的时间
     * @return 时间的string字符串
     */
    public static String formatDuration(int timeMs) {
        // Milliseconds are truncated to whole seconds. Example: 3725999 ms is 3725 s, giving
        // 1:02:05, while 125000 ms gives 02:05 because hours are shown only when above zero.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        builder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
