/*
 * Parses the server's course time strings by trying a fixed list of formats in turn, and builds on
 * that parse the open-window state, display text, countdowns and range check. Every method that
 * takes a time goes through parseDate, so an unreadable time falls back in a set way: null, the
 * text itself, 0 or the current time, depending on the method.
 */
package com.huawei.android.klt.home.index.utils;

import android.text.TextUtils;

import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 课程时间工具：开课、报名时间窗口的判断与展示。服务端时间可能是 ISO 8601（带或不带时区、毫秒）
 * 或 "yyyy-MM-dd HH:mm:ss"，依次尝试解析。
 */
public class DateUtils {
    /**
     * 开放中（或未设置时间窗口）
     */
    public static final int OPEN_STATE_OPEN = 0;
    /**
     * 尚未开始
     */
    public static final int OPEN_STATE_NOT_STARTED = 1;
    /**
     * 已结束
     */
    public static final int OPEN_STATE_ENDED = 2;

    /**
     * Order matters because parse(String) stops once the pattern is used up and ignores the rest,
     * so a shorter pattern placed earlier would accept a longer text and drop its time or offset.
     * Patterns without XXX read the time in the device's default time zone.
     */
    public static final String[] PATTERNS = {
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"
    };

    public static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * @return 解析出的时间，空文本或无法解析时返回 null
     */
    public static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // A Z is rewritten as +00:00 so the XXX patterns can read it; a text ending in seconds and
        // Z then fails the millisecond pattern and matches the second one.
        String text = time.trim().replace("Z", "+00:00");
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            // Strict parsing makes out-of-range fields such as month 13 fail instead of rolling
            // over.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException | IllegalArgumentException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * 判断当前是否在开放窗口内：0 开放（空的开始或结束时间视为不限），1 未开始，2 已结束
     */
    public static int getOpenState(String startDate, String endDate) {
        long now = System.currentTimeMillis();
        Date start = parseDate(startDate);
        // The start is checked first, so a window whose start is still ahead reports not started
        // even when its end has passed. A current time equal to the start or end still counts as
        // open.
        if (start != null && now < start.getTime()) {
            return OPEN_STATE_NOT_STARTED;
        }
        Date end = parseDate(endDate);
        if (end != null && now > end.getTime()) {
            return OPEN_STATE_ENDED;
        }
        return OPEN_STATE_OPEN;
    }

    /**
     * 本地时间 "yyyy-MM-dd HH:mm"；无法解析时原样返回
     */
    public static String formatDate(String time) {
        Date date = parseDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Printed in the device's default time zone, whatever offset the input carried.
        return new SimpleDateFormat(DISPLAY_PATTERN, Locale.ROOT).format(date);
    }

    /**
     * 视频时长（秒）格式化为 mm:ss 或 HH:mm:ss
     */
    public static String formatDuration(int seconds) {
        return DateTimeUtils.formatDuration(seconds);
    }

    /**
     * @return 时间减去当前时间的毫秒数，负数表示已经过去；无法解析时返回 0
     */
    public static long compareWithNow(String time) {
        Date date = parseDate(time);
        return date == null ? 0L : date.getTime() - System.currentTimeMillis();
    }

    /**
     * @return 距离该时间还有多少秒，已过去为负数；无法解析时返回 0
     */
    public static long getSecondsUntil(String time) {
        // Integer division truncates toward zero, so -1500 ms gives -1 and 999 ms gives 0, the
        // same value an unreadable text returns.
        return compareWithNow(time) / 1000L;
    }

    /**
     * @return 该时间对应的日历，供倒计时使用；无法解析时为当前时间
     */
    public static Calendar parseTime(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = parseDate(time);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * 当前时间是否在 [start, end] 内；空的一端视为不限
     */
    public static boolean isInRange(String startDate, String endDate) {
        return getOpenState(startDate, endDate) == OPEN_STATE_OPEN;
    }
}
