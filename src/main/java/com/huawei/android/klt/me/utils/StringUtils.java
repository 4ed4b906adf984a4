/*
 * Formats strings for display: server timestamps in the form yyyy-MM-dd HH:mm:ss become relative
 * or short dates, counts become k/w abbreviations, and gender codes and second counts become
 * labels. It also reads parameters from Base64-encoded push uris. The three date methods share one
 * pattern: parse with the fixed format, compare year, month and day with the device's current
 * calendar, and on a parse error log it and return an empty string. getParam and optParam both go
 * through decode, so every lookup decodes the text again.
 */
package com.huawei.android.klt.me.utils;

import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.me.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Group 1 captures an img src value: an optional opening quote, then the shortest text up to a
     * quote, a '>' or whitespace.
     */
    public static final Pattern IMG_SRC_PATTERN = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)");

    /**
     * Same day gives minutes or hours ago, and the previous day of the same month gives 昨天. Other
     * days this year give MM-dd and other years give yyyy-MM-dd.
     */
    public static String formatRecentDate(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // calls. The input must start with text in this pattern, or parse throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        try {
            Date date = simpleDateFormat.parse(dataStr);
            Calendar paramCalendar = Calendar.getInstance();
            paramCalendar.setTime(date);

            int paramYear = paramCalendar.get(Calendar.YEAR);
            int paramMonth = paramCalendar.get(Calendar.MONTH);
            int paramDay = paramCalendar.get(Calendar.DAY_OF_MONTH);

            if (paramYear == currentYear) {
                if (currentMonth == paramMonth && currentDay == paramDay) {
                    // hour is the difference in whole minutes. A same-day difference stays below
                    // 86,400,000 ms, so the int cast keeps it, and a time later than now gives a
                    // negative count and so 1分钟前. Example: 90 minutes ago gives 90, which is not
                    // below 60, so the result is 90 / 60 = 1小时前.
                    int hour = (int) (calendar.getTimeInMillis() - date.getTime()) / 1000 / 60;
                    if (hour <= 0) {
                        return "1分钟前";
                    } else if (hour < 60) {
                        return hour + "分钟前";
                    } else {
                        return hour / 60 + "小时前";
                    }
                } else if (currentMonth == paramMonth && currentDay == (paramDay + 1)) {
                    return "昨天";
                } else {
                    return DateTimeUtils.formatDate(date, "MM-dd");
                }
            } else {
                return DateTimeUtils.formatDate(date, "yyyy-MM-dd");
            }
        } catch (ParseException e) {
            LogTool.error("getFormatDateStr---", e.getMessage());
        }
        return "";
    }

    /**
     * Same as formatRecentDate but with no yesterday case: any other day this year gives MM-dd.
     */
    public static String formatRelativeTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        try {
            Date date = simpleDateFormat.parse(dateStr);
            Calendar paramCalendar = Calendar.getInstance();
            paramCalendar.setTime(date);
            int paramYear = paramCalendar.get(Calendar.YEAR);
            int paramMonth = paramCalendar.get(Calendar.MONTH);
            int paramDay = paramCalendar.get(Calendar.DAY_OF_MONTH);
            if (paramYear == currentYear) {
                if (currentMonth == paramMonth && currentDay == paramDay) {
                    int hour = (int) (calendar.getTimeInMillis() - date.getTime()) / 1000 / 60;
                    if (hour <= 0) {
                        return "1分钟前";
                    } else if (hour < 60) {
                        return hour + "分钟前";
                    } else {
                        return hour / 60 + "小时前";
                    }
                } else {
                    return DateTimeUtils.formatDate(date, "MM-dd");
                }
            } else {
                return DateTimeUtils.formatDate(date, "yyyy-MM-dd");
            }
        } catch (ParseException e) {
            LogTool.error("getFormatDateStr---", e.getMessage());
        }
        return "";
    }

    public static String formatCount(int count) {
        String countStr;
        // Values up to 999, negatives included, are returned as they are. Larger values keep at
        // most one decimal: 1500 gives 1.5k, 9999 rounds to 10k and 12345 gives 1.2w.
        if (count <= 999) {
            return String.valueOf(count);
        } else if (count > 999 && count <= 9999) {
            countStr = new DecimalFormat("##.#").format(count / 1000f);
            return countStr + "k";
        } else {
            countStr = new DecimalFormat("##.#").format(count / 10000f);
            return countStr + "w";
        }
    }

    /**
     * Only the codes 1 and 2 map to a label; any other code gives an empty string, as empty text
     * does.
     */
    public static String formatGender(String gender) {
        if (TextUtils.isEmpty(gender)) {
            return "";
        }
        if ("1".equals(gender)) {
            return SystemUtil.getAppContext().getString(R.string.me_gender_man);
        } else if ("2".equals(gender)) {
            return SystemUtil.getAppContext().getString(R.string.me_gender_woman);
        } else {
            return "";
        }
    }

    /**
     * time is a second count. Non-numeric text throws NumberFormatException, which is not caught
     * here, while empty text, zero or a negative count gives 00:00. Under ten minutes the minutes
     * are zero-padded (75 gives 01:15); from 10 to 59 minutes they are not (615 gives 10:15). An
     * hour or more adds a padded hour part: 3725 gives 01:02:05.
     */
    public static String formatDuration(String time) {
        String timeStr = "00:00";
        if (!TextUtils.isEmpty(time) ) {
            int durationTime = Integer.parseInt(time);
            if (durationTime <= 0) {
                return timeStr;
            }
            String hourStr, minuteStr, secondStr;
            int hour, minute, second;
            minute = durationTime / 60;
            second = durationTime % 60;
            secondStr = second < 10 ? "0" + second : String.valueOf(second);
            if (minute < 10) {
                hourStr = "0" + minute;
                return hourStr + ":" + secondStr;
            } else if (minute < 60) {
                return minute + ":" + secondStr;
            } else {
                hour = minute / 60;
                minute = minute % 60;
                minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                return hourStr + ":" + minuteStr + ":" + secondStr;
            }
        }
        return timeStr;
    }

    /**
     * Appends HH:mm to a day label chosen in this order: today, yesterday (same month only), month
     * and day for other dates this year, then year, month and day for earlier years. A Chinese UI
     * uses 今天/昨天 and the 月/日 forms; other languages use today/yesterday and dashes. A date in a
     * later year matches no case and returns an empty string.
     */
    public static String formatVisitTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        try {
            Date date = simpleDateFormat.parse(dateStr);
            Calendar paramCalendar = Calendar.getInstance();
            paramCalendar.setTime(date);

            int paramYear = paramCalendar.get(Calendar.YEAR);
            int paramMonth = paramCalendar.get(Calendar.MONTH);
            int paramDay = paramCalendar.get(Calendar.DAY_OF_MONTH);

            String dateTime = DateTimeUtils.formatDate(date, "HH:mm");
            if (currentYear == paramYear && currentMonth == paramMonth && currentDay == paramDay) {
                return (LanguageUtils.isChineseLanguage() ? "今天 " : "today ") + dateTime;
            }
            if (currentYear == paramYear && currentMonth == paramMonth && currentDay == paramDay + 1) {
                return (LanguageUtils.isChineseLanguage() ? "昨天 " : "yesterday ") + dateTime;
            }

            if (currentYear == paramYear) {
                // Calendar.MONTH starts at zero, hence the plus one. The day is not padded, so
                // March 5 at 14:30 gives 3-5 14:30.
                return (LanguageUtils.isChineseLanguage() ? paramMonth + 1 + "月" + paramDay + "日 " : paramMonth + 1 + "-" + paramDay + " ") + dateTime;
            }

            if (currentYear > paramYear) {
                return (LanguageUtils.isChineseLanguage() ? paramYear + "年" + (paramMonth + 1) + "月" + paramDay  + "日 " : paramYear + "-" + (paramMonth + 1) + "-" + paramDay + " ") + dateTime;
            }
        } catch (ParseException e) {
            LogTool.error("visitTimeFomat---", e.getMessage());
        }
        return "";
    }

    /**
     * A message's defParam is a Base64-encoded push uri such as
     * "klt://push.example?module=...&page=...&extra={json}". Returns the decoded uri, or "" when
     * the text is empty or not Base64.
     */
    public static String decode(String defParam) {
        if (TextUtils.isEmpty(defParam)) {
            return "";
        }
        return com.huawei.android.klt.core.utility.StringUtils.base64Decode(defParam);
    }

    /**
     * Reads key from the JSON object in the "extra" query parameter of the decoded defParam.
     * Missing extra, invalid JSON or a missing key give "".
     */
    public static String optParam(String defParam, String key) {
        try {
            String extra = android.net.Uri.parse(decode(defParam)).getQueryParameter("extra");
            if (TextUtils.isEmpty(extra)) {
                return "";
            }
            return new org.json.JSONObject(extra).optString(key, "");
        } catch (Exception e) {
            LogTool.error("StringUtils", e.getMessage());
            return "";
        }
    }

    /**
     * Like optParam, but a query parameter of the decoded uri itself is preferred over the extra
     * JSON, e.g. "mapId" in "klt://push.example?module=center&mapId=1".
     */
    public static String getParam(String defParam, String key) {
        try {
            String value = android.net.Uri.parse(decode(defParam)).getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            LogTool.error("StringUtils", e.getMessage());
        }
        // Reached when the uri has no such query parameter or parsing it failed; optParam then
        // decodes the text a second time.
        return optParam(defParam, key);
    }
}
