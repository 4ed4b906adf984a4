/*
 * Formats sizes and counts for display and parses numeric strings without throwing. Sizes use
 * DecimalFormat with 1024-based megabytes, and counts get a W suffix after division by 10 000 or
 * an M suffix after division by 100 000 000. The parse helpers log bad input and return 0, or null
 * for the Long variant.
 */
package com.huawei.android.klt.core.utility;

import com.huawei.android.klt.core.log.LogTool;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class NumUtils {
    /**
     * Accepts an optional leading minus or digit, more digits, an optional dot and at least one
     * final digit: "-12", "3.5" and ".5" match, while "5." and "-" do not.
     */
    public static final Pattern numberPattern = Pattern.compile("(-|[0-9])?[0-9]*(\\.?)[0-9]+"); // 数字正则表达式

    /**
     * 格式化文件大小
     */
    public static String formatSize(long size) {
        final float m = (1024 * 1024);
        DecimalFormat df = new DecimalFormat("0.0");

        String ret = df.format(size / m);
        // Results that format as 0.0, including a size of 0, become 0.1. For example, 10 000 bytes
        // is 0.0095 and gives "0.1M", while 524 288 bytes gives "0.5M".
        if ("0.0".equals(ret)) {
            ret = "0.1";
        }

        return ret + "M";
    }

    /**
     * 校验是否是数字
     */
    public static boolean isNumeric(String text) {
        // The text must not be null, since it goes straight to the matcher.
        if (!numberPattern.matcher(text).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 格式化数字
     */
    public static String formatCount(int count) {
        // Example: 12 345 gives "1.2W" and 10 000 gives "1W" because the pattern drops a trailing
        // zero. Counts below 10 000, including negatives, and counts above 99 999 999 print as
        // plain numbers.
        if (count > 9999 && count <= 99999999) {
            DecimalFormat df = new DecimalFormat("##.#");
            return df.format(count / 10000.0f) + "W";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * 格式化数字
     */
    public static String formatLargeCount(long count) {
        if (count > 9999 && count <= 999999) {
            DecimalFormat df = new DecimalFormat("##.#");
            return df.format(count / 10000.0f) + "W";
        } else if (count > 999999 && count <= 99999999) {
            // Integer division truncates here: 2 567 890 gives "256W".
            return count / 10000 + "W";
        } else if (count > 99999999) {
            DecimalFormat df = new DecimalFormat("##.#");
            // Example: 123 456 789 gives "1.2M".
            return df.format(count / 100000000f) + "M";
        } else {
            return count + "";
        }
    }

    /**
     * 安全的double解析，不抛异常
     */
    public static double safeParseDouble(String num) {
        if (num == null) {
            LogTool.logWarn("NumUtils", "parseDouble: num is null");
            return 0;
        }
        try {
            return Double.parseDouble(num);
        } catch (NumberFormatException e) {
            LogTool.logError("NumUtils", e.getMessage());
            return 0.0D;
        }
    }

    /**
     * 安全的int解析，不抛异常
     */
    public static int safeParseInt(String num) {
        if (num == null) {
            LogTool.logWarn("NumUtils", "parseInt: num is null");
            return 0;
        }
        int i = 0;
        try {
            i = Integer.parseInt(num);
        } catch (Exception e) {
            LogTool.logError("NumUtils", e.getMessage());
        }
        return i;
    }

    /**
     * 安全的long解析，不抛异常
     */
    public static Long safeParseLong(String num) {
        if (num == null) {
            LogTool.logWarn("NumUtils", "parseLongObj: num is null");
            // Returns null rather than 0 on bad input, so callers must check before unboxing.
            return null;
        }
        try {
            return Long.parseLong(num);
        } catch (NumberFormatException e) {
            LogTool.logError("NumUtils", e.getMessage());
            return null;
        }
    }
}
