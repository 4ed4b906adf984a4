/*
 * Formats time and score text for the center screens. isAfter is the time comparison that
 * getCompareStatus is built on. getMapTimeTip sends type 1 to getLearnStatusText, which counts
 * whole days to the end time and defers the last day to getOverdueTip; the other paths reformat
 * dates with formatLocalTime or formatTimeNoLocale. Parsing failures are logged through LogTool
 * and turn into "" instead of propagating. User and school identity come from the LoginManager and
 * SchoolManager singletons.
 */
package com.huawei.android.klt.center.entry.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtils {
    /**
     * 根据本地时间，确认结果
     * 1：本地时间晚于当前时间；2：开始时间不晚于当前时间；0：其他
     *
     * @param localTime           本地时间
     * @param periodStartTime     - 开始时间
     * @param resourceCurrentTime - 资源当前时间
     * @param format              - 时间格式
     * @return - 结果
     */
    public static int getCompareStatus(String localTime, String periodStartTime, String resourceCurrentTime,
                                       String format) {
        // With no localTime: a missing start time, or a start time after the resource time, gives
        // 0, and a start at or before it gives 2.
        if (TextUtils.isEmpty(localTime)) {
            if (TextUtils.isEmpty(periodStartTime)) {
                return 0;
            }
            if (isAfter(periodStartTime, resourceCurrentTime, format)) {
                return 0;
            }
            return 2;
        }
        // A local time later than the resource time wins over the start check. Empty or
        // unparseable local time is not "after", so it falls through to that check.
        if (isAfter(localTime, resourceCurrentTime, format)) {
            return 1;
        }
        if (!TextUtils.isEmpty(periodStartTime) && !isAfter(periodStartTime, resourceCurrentTime, format)) {
            return 2;
        }
        return 0;
    }

    /**
     * 构造通过综合中心接口请求的缓存key值
     * 结构： 学校id_用户id_keyword
     *
     * @param keyword - 缓存key的目标关键字
     */
    public static String buildCacheKey(String keyword) {
        // The key has the form schoolId_userId_keyword. A null id is concatenated as the text
        // "null".
        String schoolId = SchoolManager.getInstance().getSchoolId();
        return schoolId + "_" + LoginManager.getInstance().getUserId() + "_" + keyword;
    }

    /**
     * 获取地图时间提示文本
     *
     * @param ctx               - 上下文
     * @param time              - 时间字符串
     * @param currentServerTime - 云侧当前时间
     * @param taskType          - 类型
     * @return - 提示文本
     */
    public static String getMapTimeTip(Context ctx, String time, String currentServerTime, int taskType) {
        // Type 4 uses the course end template, and 3 or 9 the end template. Both parse with
        // Locale.CHINA and output "yyyy-MM-dd".
        if (taskType == 4) {
            String endTime = String.format(ctx.getString(R.string.center_course_end_date),
                    formatLocalTime(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            return endTime;
        }
        if (taskType == 3 || taskType == 9) {
            String endTime = String.format(ctx.getString(R.string.center_end_date),
                    formatLocalTime(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            return endTime;
        }
        // getLearnStatusText returns null when the end is more than ten days away, and that case
        // falls back to the generic tip.
        if (taskType == 1) {
            String tip = getLearnStatusText(ctx, time, currentServerTime);
            if (tip != null) {
                return tip;
            }
            return ctx.getString(R.string.center_map_value_time_tip)
                    + formatTimeNoLocale(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        return ctx.getString(R.string.center_map_value_time_tip)
                + formatTimeNoLocale(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
    }

    /**
     * 构造包含颜色信息的string
     *
     * @param input - 输入文本
     * @param color - 颜色
     * @return - string
     */
    public static SpannableString buildColoredText(String input, String color) {
        // Null input yields an empty span. Color.parseColor throws IllegalArgumentException for an
        // unrecognised colour string.
        if (input == null) {
            return new SpannableString("");
        }
        SpannableString ss = new SpannableString(input);
        // Both spans cover the whole text and are exclusive at each end, so text later inserted at
        // either edge is not styled.
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                0, input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 进行格式化返回时长
     *
     * @param context  上下文
     * @param duration 时长，秒为单位
     */
    public static String formatDuration(Context context, String duration) {
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        try {
            // 构建时间信息
            int seconds = Integer.parseInt(duration);
            // "3725" gives 1 hour and 2 minutes. "3600" shows 0 minutes after the hour. "45"
            // rounds up to 1 minute. Non-numeric input is caught and returns "".
            int min = seconds / 60 % 60;
            int hour = seconds / 3600;
            if (hour > 0) {
                return hour + context.getString(R.string.center_hour) + min + context.getString(R.string.center_min);
            }
            if (min == 0) {
                min = 1;
            }
            return min + context.getString(R.string.center_min);
        } catch (Exception e) {
            LogTool.error("getFormatDuration=>" + e.getMessage());
        }
        return "";
    }

    /**
     * 判断 M > N
     *
     * @param firstTime  - 第一个时间
     * @param secondTime - 第二个时间
     * @param format     - 格式化
     * @return - 判断结果
     */
    public static boolean isAfter(String firstTime, String secondTime, String format) {
        if (TextUtils.isEmpty(firstTime) || TextUtils.isEmpty(secondTime)) {
            return false;
        }
        Date startTime = DateTimeUtils.parseDate(firstTime, format);
        Date endTime = DateTimeUtils.parseDate(secondTime, format);

        if (startTime == null || endTime == null) {
            return false;
        }
        // The comparison is strict, so equal times are false. Empty or unparseable input on either
        // side also gives false.
        return startTime.getTime() > (endTime.getTime());
    }

    /**
     * 按中国区域格式解析时间字符串并重新格式化
     *
     * @param time            - 时间字符串
     * @param fromFormat - 原始格式
     * @param toFormat - 目标格式
     * @return - 格式化时间
     */
    public static String formatLocalTime(String time, String fromFormat, String toFormat) {
        try {
            // Any failure, including null time or a pattern mismatch, is logged and yields "".
            SimpleDateFormat localFormat = new SimpleDateFormat(fromFormat, Locale.CHINA);
            Date d = localFormat.parse(time);
            return DateTimeUtils.formatDate(d, toFormat);
        } catch (Exception e) {
            LogTool.error("getFormatTime=>" + e.getMessage());
        }
        return "";
    }

    /**
     * 按默认区域格式解析时间字符串并重新格式化
     *
     * @param time        - 时间字符串
     * @param fromFormat  - 原始格式化字符串
     * @param resFormat   - 结果格式化字符串
     * @return - Formatted time
     */
    public static String formatTimeNoLocale(String time, String fromFormat, String resFormat) {
        try {
            // With no explicit locale, the pattern is parsed with the device's default locale and
            // the result is formatted through formatDateDefaultZone.
            SimpleDateFormat localFormat = new SimpleDateFormat(fromFormat);
            Date d = localFormat.parse(time);
            return DateTimeUtils.formatDateDefaultZone(d, resFormat);
        } catch (Exception e) {
            LogTool.error("getFormatTimeNoLocale=>" + e.getMessage());
        }
        return "";
    }

    /**
     * 获取新的提示文本
     *
     * @param context 上下文
     * @param day     day
     * @param dueDate dueDate
     * @param nowDate nowDate
     * @return 返回字符串
     */
    public static String getOverdueTip(Context context, int day, Date dueDate, Date nowDate) {
        // Only day 0, meaning under a full day remaining, produces text here. Any other value
        // returns null so the caller keeps going.
        if (day != 0) {
            return null;
        }
        // 当前时间距离结束时间的小时数
        int hours = (int) ((dueDate.getTime() - nowDate.getTime()) / (1000 * 3600));
        // Hours are truncated, so 59 minutes left gives 0 and the minutes path.
        if (hours == 0) {
            // 不到一小时，转换成分钟显示，向下取整，显示最小值为 1分钟。
            int mins = (int) ((dueDate.getTime() - nowDate.getTime()) / (1000 * 60));
            // 90 seconds gives mins 1, which uses the singular template with 1, as does anything
            // under a minute.
            if (mins <= 1) {
                return String.format(context.getResources().getString(R.string.center_map_over_time_tip_min), 1);
            }
            return String.format(context.getResources().getString(R.string.center_map_over_time_tip_mins), mins);
        } else if (hours == 1) {
            return String.format(context.getResources().getString(R.string.center_map_over_time_tip_hour), hours);
        } else {
            return String.format(context.getResources().getString(R.string.center_map_over_time_tip_hours), hours);
        }
    }

    /**
     * 获取当前应该显示的提示信息
     *
     * @param context           上下文
     * @param endTime           任务结束时间
     * @param currentServerTime 服务器当前时间
     * @return 任务提示文本
     */
    public static String getLearnStatusText(Context context, String endTime, String currentServerTime) {
        Date endDate = DateTimeUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
        Date timeNow = DateTimeUtils.parseDate(currentServerTime, "yyyy-MM-dd HH:mm:ss");
        // An unparseable server time falls back to the device clock, so after this only a bad
        // endTime can reach the generic tip.
        if (timeNow == null) {
            timeNow = Calendar.getInstance().getTime();
        }
        if (endDate == null || timeNow == null) {
            return context.getString(R.string.center_map_value_time_tip)
                    + formatTimeNoLocale(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
        // An end time already passed shows the can-learn text.
        if (endDate.getTime() < timeNow.getTime()) {
            return context.getString(R.string.center_map_can_learn);
        } else {
            // 当前时间距离结束时间的天数
            int day = (int) ((endDate.getTime() - timeNow.getTime()) / (1000 * 3600 * 24));
            String overdueTip = getOverdueTip(context, day, endDate, timeNow);
            if (overdueTip != null) {
                return overdueTip;
            }
            // Days are truncated: 10 days 23 h still gives 10 and the plural template, 11 returns
            // null, and exactly 1 uses the singular template.
            if (day > 10) {
                return null;
            }
            if (day == 1) {
                return String.format(context.getResources().getString(R.string.center_map_over_time_tip_day), day);
            }
            return String.format(context.getResources().getString(R.string.center_map_over_time_tip_days), day);
        }
    }

    /**
     * 优先真实姓名，然后是昵称，然后是手机号，最次是邮箱
     * 真实姓名、昵称截取前十位
     * 手机号、邮箱不处理
     *
     * @return - 显示名称
     */
    public static String getUserDisplayName() {
        // Real and nick names are truncated, while mobile is not. Email is the last fallback and
        // is returned as-is, even when empty.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserRealName())) {
            return truncate(LoginManager.getInstance().getUserRealName());
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserNickName())) {
            return truncate(LoginManager.getInstance().getUserNickName());
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserMobile())) {
            return LoginManager.getInstance().getUserMobile();
        }
        return LoginManager.getInstance().getUserEmail();
    }

    /**
     * 截取前十位展示
     *
     * @param str - 原始字符串
     * @return - 结果字符串
     */
    public static String truncate(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Nine characters pass unchanged. Ten or more keep the first ten and append "...", so an
        // exact ten-character string also gains "...".
        if (str.length() < 10) {
            return str;
        }
        return str.substring(0, 10) + "...";
    }

    /**
     * 格式化分数 3.00 -> 3; 3.50 -> 3.50;
     *
     * @param context 上下文
     * @param result  result
     * @return 格式化后的分数
     */
    public static String formatScore(Context context, String result) {
        StringBuilder sBuilder = new StringBuilder();
        try {
            // Empty or "无" returns the no-result resource string and skips the unit suffix.
            if (TextUtils.isEmpty(result) || TextUtils.equals("无", result)) {
                // 无
                return context.getString(com.huawei.android.klt.widget.R.string.host_exam_no);
            }
            // "3.00" becomes "3" and "3.50" is kept. The "分" suffix is added only when the app
            // language is Chinese.
            if (result.endsWith(".00")) {
                sBuilder.append(result.substring(0, result.indexOf(".00")));
            } else {
                sBuilder.append(result);
            }
            if (LanguageUtils.isChineseLanguage()) {
                sBuilder.append("分");
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
        return sBuilder.toString();
    }

    /**
     * 判断字符串是否为数字类型
     *
     * @param str - 字符内容
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (TextUtils.equals("无", str)) {
            return false;
        }
        try {
            // Accepts whatever Float.parseFloat does, including "1e3" and "NaN". A failure is
            // logged and returns false.
            Float.parseFloat(str);
            return true;
        } catch (Exception e) {
            LogTool.error(e.getMessage());
            return false;
        }
    }
}
