/*
 * Static helpers that parse, format and compare dates with SimpleDateFormat and Calendar, usually
 * in the device's default time zone. Most methods swallow parse or format errors and return a
 * fallback: "", 0, null or false. The text helpers formatSmartDateWithYesterday, formatDayOfMonth,
 * formatChineseYear and getMonthName switch their output on LanguageUtils' Chinese-language check
 * or on string resources. Several day comparisons divide epoch milliseconds into whole 86,400,000
 * ms days, so those day boundaries fall at UTC midnight rather than local midnight.
 */
package com.huawei.android.klt.core.utility;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Description :  日期,时间转换工具类
 */
public class DateTimeUtils {
    private static final String TAG = "DateTimeUtils";

    /**
     * @param time          时间戳（毫秒）
     * @param formatPattern 格式
     * @return 根据时间参数和时间格式对时间进行格式化;如果发生异常，返回空字符串
     */
    public static String formatTimestamp(long time, String formatPattern) {
        // time counts milliseconds since the epoch; formatDate then applies the default zone and
        // Locale.CHINA.
        Date date = new Date(time);
        return formatDate(date, formatPattern);
    }

    /**
     * 将日期字符串重新格式化输出
     *
     * @param dateStr       日期字符串
     * @param formatPattern 格式
     * @return 如果解析发生异常，返回空字符串
     */
    public static String reformatDate(String dateStr, String formatPattern) {
        // Parses and formats with the same pattern, which normalizes the text. With "HH:mm", the
        // default lenient parse reads "9:5" and returns "09:05".
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
        try {
            Date date = sdf.parse(dateStr);
            return formatDate(date, formatPattern);
        } catch (Exception e) {
            HostLogger.logErrorTagged(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * 将数字转化成2个字符串
     */
    public static String padTwoDigits(int time) {
        // Only values from 0 to 9 get a leading zero: 7 → "07", 12 → "12", −3 → "-3".
        return time >= 0 && time < 10 ? "0" + time : "" + time;
    }

    /**
     * @param utcText   源文本
     * @param format    源文本的格式
     * @param dstformat 目标文本的格式
     * @return 世界标准时间（UTC）文本转本地格式 如果解析发生异常，返回空字符串
     */
    public static String utcToLocal(String utcText, String format, String dstformat) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
        }

        if (TextUtils.isEmpty(dstformat)) {
            dstformat = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat utcFormat = new SimpleDateFormat(format);
        // The UTC zone applies only when the text carries no offset of its own; an offset parsed
        // by a zone field in the pattern takes precedence.
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date gpsUTCDate = utcFormat.parse(utcText);
            SimpleDateFormat localFormat = new SimpleDateFormat(dstformat);
            localFormat.setTimeZone((TimeZone.getDefault()));
            return localFormat.format(gpsUTCDate.getTime());
        } catch (Exception e) {
            LogTool.warnTagged("utc2Local---", e.getMessage());
        }
        return "";
    }

    /**
     * @param source 源数字文本
     * @return 如果数字为1位则在左边补零
     */
    public static String padSingleDigit(String source) {
        // "5" becomes "05", "12" stays as it is, and null or "" is returned as it came.
        if (!TextUtils.isEmpty(source)) {
            if (source.length() == 1) {
                source = "0" + source;
            }
        }
        return source;
    }

    /**
     * 计算两个给定的时间之间相差多少天；如果发生异常，返回0，即同一天
     */
    public static int daysBetween(String startTimeStr, String endTimeStr, String formatPattern) {
        Date startTime = parseDate(startTimeStr, formatPattern);
        Date endTime = parseDate(endTimeStr, formatPattern);
        int days = 0;
        if (null != startTime && null != endTime) {
            // Both times are floored to whole UTC days before subtracting. Start 86,399,999 and
            // end 86,400,000 are 1 ms apart yet give 1. An earlier end gives a negative count, and
            // a failed parse gives 0.
            days = (int) (endTime.getTime() / (60 * 60 * 24 * 1000) - (startTime.getTime() / (60 * 60 * 24 * 1000)));
        }
        return days;
    }

    /**
     * 秒转换为 00:00 或 00:00:00，小于等于0时返回00:00，超过99小时返回99:59:59
     */
    public static String formatDuration(int totalSeconds) {
        String strDuration = "00:00";
        if (totalSeconds <= 0) {
            return strDuration;
        }

        // For example, 3725 s gives 62 minutes, so the hour branch yields 1 h, 2 min and 3725 −
        // 3600 − 120 = 5 s, which is "01:02:05". 125 s gives "02:05".
        int totalMinutes = totalSeconds / 60;
        if (totalMinutes < 60) {
            int secondsLeft = totalSeconds % 60;
            String strminutes = padTwoDigits(totalMinutes);
            String strSeconds = padTwoDigits(secondsLeft);
            strDuration = strminutes + ":" + strSeconds;
        } else {
            int totalhour = totalMinutes / 60;
            // Up to 99 hours is shown normally, and 360,000 s (100 h) or more is capped.
            if (totalhour > 99) {
                strDuration = "99:59:59";
                return strDuration;
            }

            int minutesLeft = totalMinutes % 60;
            int secondsLeft = totalSeconds - (totalhour * 60 * 60) - (minutesLeft * 60);
            String strHour = padTwoDigits(totalhour);
            String strMinutes = padTwoDigits(minutesLeft);
            String strSeconds = padTwoDigits(secondsLeft);

            strDuration = strHour + ":" + strMinutes + ":" + strSeconds;
        }

        return strDuration;
    }

    /**
     * 解析日期文本;发生异常时，返回null
     *
     * @param dateStr       文本
     * @param formatPattern 格式
     * @return 日期
     */
    public static Date parseDate(String dateStr, String formatPattern) {
        Date date = null;
        // Locale.CHINA fixes how month and day names are read, regardless of the device language.
        SimpleDateFormat format = new SimpleDateFormat(formatPattern, Locale.CHINA);
        try {
            date = format.parse(dateStr);
        } catch (Exception e) {
            HostLogger.logErrorTagged(TAG, e.getMessage());
        }
        return date;
    }

    /**
     * 将Date转为特定格式的日期字符串; 如果解析发生异常，返回空字符串
     *
     * @param date          日期
     * @param formatPattern 转换的格式
     * @return 日期字符串
     */
    public static String formatDate(Date date, String formatPattern) {
        try {
            // A null date or an invalid pattern throws inside the try, so the result is "".
            SimpleDateFormat format = new SimpleDateFormat(formatPattern, Locale.CHINA);
            return format.format(date);
        } catch (Exception e) {
            HostLogger.logErrorMessage("[method dateToDateText]  error:" + Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * 格式时间
     *
     * @param date          需要格式化的日期
     * @param formatPattern 格式化的目标格式，如：yyyy-MM-dd或yyyy-MM-dd HH:mm等
     * @return 转化后的字符串
     */
    public static String formatDateDefaultZone(Date date, String formatPattern) {
        try {
            // Differs from formatDate only in using the device's default locale instead of
            // Locale.CHINA.
            SimpleDateFormat format = new SimpleDateFormat(formatPattern);
            return format.format(date);
        } catch (Exception e) {
            HostLogger.logErrorMessage("[method dateToDateText]  error:" + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * @param dateStr       日期字符串
     * @param formatPattern 日期字符串的格式
     * @return 返回解析后的毫秒值;若异常，则返回 0
     */
    public static long parseTimeMillis(String dateStr, String formatPattern) {
        // 0 means empty or unparseable input, and it is also the epoch instant itself.
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }

        long time = 0;
        SimpleDateFormat format = new SimpleDateFormat(formatPattern);
        try {
            time = format.parse(dateStr).getTime();
        } catch (Exception e) {
            HostLogger.logErrorTagged(TAG, e.getMessage());
        }

        return time;
    }

    /**
     * 获取当前年
     *
     * @return 年份
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        Date curdate = new Date();
        calendar.setTime(curdate);

        return calendar.get(Calendar.YEAR);
    }

    /**
     * @param type          分隔类型; 0: 年; 1: 月; 2: 日
     * @param strCurrentDay "yyyy-MM-dd HH:mm:ss"格式日期
     * @return 分隔后的时间
     */
    public static String getDatePart(int type, String strCurrentDay) {
        String part = "";

        // The input must follow the fixed "yyyy-MM-dd HH:mm:ss" pattern; a parse failure gives "".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        try {
            date = format.parse(strCurrentDay);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            if (0 == type) {
                // 年
                part = "" + calendar.get(Calendar.YEAR);
            } else if (1 == type) {
                // 月
                part = padSingleDigit("" + (calendar.get(Calendar.MONTH) + 1));
            } else if (2 == type) {
                // 日
                part = padSingleDigit("" + calendar.get(Calendar.DAY_OF_MONTH));
            }

        } catch (Exception e) {
            return "";
        }

        return part;
    }

    /**
     * @return 文本的年份 如果异常，返回0
     */
    public static int getYearOf(String dateStr, String formatPattern) {
        int ret = 0;
        SimpleDateFormat format = new SimpleDateFormat(formatPattern);

        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (Exception e) {
            LogTool.warnTagged("getDateYear---", e.getMessage());
        }

        // A failed parse leaves date null and the method returns 0.
        if (null == date) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        ret = calendar.get(Calendar.YEAR);
        return ret;
    }

    public static String formatDayOfMonth(int day) {
        // Adds the 日 suffix only when the language is Chinese, so 5 gives "5日" or "5".
        boolean isChineseLan = LanguageUtils.isChineseLanguage();
        return isChineseLan ? day + "日" : day + "";
    }

    /**
     * 格式化该日期为format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ" 的格式
     */
    public static String formatIso8601(Date date) {
        String re = "";
        if (null == date) {
            return re;
        }
        try {
            // Z writes a numeric offset such as +0800 in the default zone, and Locale.US keeps the
            // digits ASCII.
            String format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            re = sdf.format(date);
        } catch (Exception e) {
            // Nothing
        }

        return re;
    }

    /**
     * @param date yyyy-MM-dd HH:mm:ss 类型的日期
     * @return 返回指定的日期格式
     */
    public static String formatSmartDate(String date) {
        return formatSmartDateWithYesterday(false, date);
    }

    /**
     * 智能格式化时间：
     * 非今年显示为 yyyy-MM-dd；
     * 今天显示为“X分钟前”（不足1分钟按1分钟）或“X小时前”；
     * 其他日期显示为 MM-dd，needYesterday 为 true 时昨天显示为“昨天”。
     * 解析失败返回空字符串。
     */
    public static String formatSmartDateWithYesterday(boolean needYesterday, String date) {
        try {
            Calendar now = Calendar.getInstance();

            // 1.当前时间
            int nYear = now.get(Calendar.YEAR);
            int nMonth = now.get(Calendar.MONTH);
            int nDay = now.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date targetDate = sdf.parse(date);

            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.setTime(targetDate);

            // 2. 判断目标时间与当前时间对比
            int targetYear = targetCalendar.get(Calendar.YEAR);
            int targetMonth = targetCalendar.get(Calendar.MONTH);
            int targetDay = targetCalendar.get(Calendar.DAY_OF_MONTH);
            // The year check runs first, so a date from any other year, past or future, always
            // shows the full yyyy-MM-dd.
            if (targetYear != nYear) {
                // 2.5 非当前年，年-月-日
                return formatDate(targetDate, "yyyy-MM-dd");
            }

            // 2.3 非今天，格式显示为MM-dd
            if (nDay != targetDay || nMonth != targetMonth) {
                if (needYesterday) {
                    // 2.6 判断是否昨天，是-返回昨天
                    if (isYesterday(date)) {
                        return AppUtils.getStringById(R.string.host_core_yesterday);
                    }
                    // 2.7 月-日
                    return formatDate(targetDate, "MM-dd");
                } else {
                    return formatDate(targetDate, "MM-dd");
                }
            }

            // 2.2 今天, 则比较相差分钟数
            long diffness = now.getTimeInMillis() - targetDate.getTime();
            // Integer division truncates: 119,999 ms gives 1 minute. A time later today gives a
            // negative value, which the next check reports as 1 minute.
            int minute = (int) diffness / (1000 * 60);

            if (minute <= 0) {
                return "1" + AppUtils.getStringById(R.string.host_core_minute_ago);
            }

            if (minute < 60) {
                return minute + AppUtils.getStringById(R.string.host_core_minute_ago);
            }

            // For example, 150 minutes gives 2 hours; the leftover minutes are dropped.
            int hour = minute / 60;
            return hour + AppUtils.getStringById(R.string.host_core_hour_ago);

        } catch (Exception e) {
            LogTool.warnTagged("getFormatDateStr---", e.getMessage());
        }

        return "";
    }

    /**
     * @param month 月
     * @return 获取月份每个月
     */
    public static String getMonthName(int month) {
        if (!LanguageUtils.isChineseLanguage()) {
            return getEnglishMonthName(month);
        }
        return getChineseMonthName(month);
    }

    /**
     * Months outside 1–12 map to "".
     */
    public static String getChineseMonthName(int month) {
        switch (month) {
            case 1:
                return "1月";
            case 2:
                return "2月";
            case 3:
                return "3月";
            case 4:
                return "4月";
            case 5:
                return "5月";
            case 6:
                return "6月";
            case 7:
                return "7月";
            case 8:
                return "8月";
            case 9:
                return "9月";
            case 10:
                return "10月";
            case 11:
                return "11月";
            case 12:
                return "12月";
            default:
                return "";
        }
    }

    /**
     * Each entry except "May " ends with a period and a trailing space, so callers can append a
     * day number directly.
     */
    public static String getEnglishMonthName(int month) {
        switch (month) {
            case 1:
                return "Jan. ";
            case 2:
                return "Feb. ";
            case 3:
                return "Mar. ";
            case 4:
                return "Apr. ";
            case 5:
                return "May ";
            case 6:
                return "Jun. ";
            case 7:
                return "Jul. ";
            case 8:
                return "Aug. ";
            case 9:
                return "Sep. ";
            case 10:
                return "Oct. ";
            case 11:
                return "Nov. ";
            case 12:
                return "Dec. ";
            default:
                return "";
        }
    }

    /**
     * Adds the 年 suffix only for Chinese, so 2000 gives "2000年" or "2000".
     */
    public static String formatChineseYear(int year) {
        boolean isChineseLan = LanguageUtils.isChineseLanguage();
        return isChineseLan ? year + "年" : year + "";
    }

    /**
     * 格式化日期, 返回前一天日期
     *
     * @param date yyyy-MM-dd HH:mm:ss 类型的日期
     * @return 返回指定的日期格式的前一天时间
     */
    public static String getPreviousDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            int day = c.get(Calendar.DATE);
            // A lenient Calendar turns day 0 into the last day of the previous month, so day 1
            // rolls back across the month or year boundary.
            c.set(Calendar.DATE, day - 1);

            return sdf.format(c.getTime());
        } catch (Exception e) {
            LogTool.error(e.getMessage());
            return "";
        }
    }

    /**
     * 判断输入日期是否早于今天
     *
     * @param strDate yyyy-MM-dd 类型的文本日期
     * @return 若早于今天返回true
     */
    public static boolean isBeforeToday(String strDate) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // A failed parse returns false. On success the parsed date is a local midnight and is
            // compared with today's local midnight, both floored into whole UTC days.
            date = sdf.parse(strDate);
        } catch (Exception e) {
            return isBigger;
        }
        if (null == date) {
            return isBigger;
        }

        Calendar calInput = Calendar.getInstance();
        calInput.setTime(new Date(System.currentTimeMillis()));
        calInput.set(Calendar.HOUR_OF_DAY, 0);
        calInput.set(Calendar.MINUTE, 0);
        calInput.set(Calendar.SECOND, 0);
        calInput.set(Calendar.MILLISECOND, 0);

        Date inputDate = calInput.getTime();
        isBigger = (inputDate.getTime() / (1000 * 60 * 60 * 24) > date.getTime() / (1000 * 60 * 60 * 24));
        return isBigger;
    }

    /**
     * 判断是否晚于某一天
     *
     * @param day  指定的某一天
     * @param day2 比较的日期
     */
    public static boolean isAfterDay(Calendar day, Calendar day2) {
        // Compares year, then month, then day and ignores the time of day; the same day gives
        // false.
        if (day.get(Calendar.YEAR) > day2.get(Calendar.YEAR)) {
            return true;
        } else if (day.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
                day.get(Calendar.MONTH) > day2.get(Calendar.MONTH)) {
            return true;
        } else return day.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
                day.get(Calendar.MONTH) == day2.get(Calendar.MONTH) &&
                day.get(Calendar.DAY_OF_MONTH) > day2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是否早于某一天
     *
     * @param day  指定的某一天
     * @param day2 比较的日期
     */
    public static boolean isBeforeDay(Calendar day, Calendar day2) {
        // The mirror of isAfterDay; equal days give false.
        if (day.get(Calendar.YEAR) < day2.get(Calendar.YEAR)) {
            return true;
        } else if (day.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
                day.get(Calendar.MONTH) < day2.get(Calendar.MONTH)) {
            return true;
        } else return day.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
                day.get(Calendar.MONTH) == day2.get(Calendar.MONTH) &&
                day.get(Calendar.DAY_OF_MONTH) < day2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断输入的时间戳是不是同一天，同年同月同日
     */
    public static boolean isSameDay(long dateMillis, long dateMillisNow) {
        // Both instants are split into fields in the default zone, so the same two millisecond
        // values can give different answers in different zones.
        Calendar dateNow = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(dateMillis);
        dateNow.setTimeInMillis(dateMillisNow);
        if (dateNow.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && dateNow.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                && dateNow.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否昨天
     *
     * @param strDate yyyy-MM-dd 类型的文本日期
     * @return 是昨天
     */
    public static boolean isYesterday(String strDate) {
        boolean is = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (Exception e) {
            return is;
        }

        Calendar calInput = Calendar.getInstance();
        calInput.setTime(new Date(System.currentTimeMillis()));
        calInput.set(Calendar.HOUR_OF_DAY, 0);
        calInput.set(Calendar.MINUTE, 0);
        calInput.set(Calendar.SECOND, 0);
        calInput.set(Calendar.MILLISECOND, 0);

        Date inputDate = calInput.getTime();
        // True only when the two epoch-day numbers differ by exactly 1; a parse failure returns
        // false.
        long nDateNow = inputDate.getTime() / (1000 * 60 * 60 * 24);
        long nDate = date.getTime() / (1000 * 60 * 60 * 24);
        is = (nDateNow - nDate == 1);
        return is;
    }

    /**
     * 格式化日期为参数所指定的类型
     *
     * @param dateText yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ类型的文本日期
     * @param fmt 转化的指定格式
     * @return 格式化后的日期文本
     */
    public static String convertIsoDate(String dateText, String fmt) {
        // Tries the fixed ISO pattern first. On failure, reformatDate parses dateText with fmt
        // itself, so text already in fmt comes back normalized, and any other text gives "".
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.CHINA);
        try {
            Date date = sdfInput.parse(dateText);
            return formatDate(date, fmt);
        } catch (Exception e) {
            HostLogger.logErrorTagged(TAG, e.getMessage());
        }

        return reformatDate(dateText, fmt);
    }

    /**
     * 按源格式解析日期文本，再以UTC时区、目标格式输出；发生异常时返回空字符串
     */
    public static String convertTimeZone(String dateText, String srcformat, String dstformat) {
        SimpleDateFormat input = new SimpleDateFormat(srcformat, Locale.CHINA);
        try {
            // Parses in the default zone and formats in UTC. If the default zone is UTC+8, "10:00"
            // with "HH:mm" becomes "02:00".
            Date date = input.parse(dateText);
            SimpleDateFormat output = new SimpleDateFormat(dstformat, Locale.CHINA);
            output.setTimeZone(new SimpleTimeZone(0, "UTC"));
            output.setLenient(false);
            return output.format(date);

        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }

        return "";
    }
}
