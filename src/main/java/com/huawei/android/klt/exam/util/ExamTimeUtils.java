package com.huawei.android.klt.exam.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Time figures of the exam screens.
 */
public class ExamTimeUtils {
    /**
     * dividend / divisor rounded half-up to scale decimals, e.g. divide(150, 60, 2) gives "2.50".
     * A zero divisor gives "0".
     */
    public static String divide(int dividend, int divisor, int scale) {
        if (divisor == 0) {
            return "0";
        }
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP)
            .toPlainString();
    }

    /**
     * Seconds in a countdown text such as "01:02:05" (3725) or "02:05" (125); null, empty or
     * unreadable text gives 0.
     */
    public static long parseSeconds(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
