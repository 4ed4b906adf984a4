/*
 * Static formatters that shorten counts for display. formatCount switches to a lowercase w suffix
 * from 10000 upward. The compact variants use K for 1000 to 9999 and W, or caller-supplied units,
 * for 10000 to 9999999. They print any other value, including negatives and larger numbers, as
 * plain digits.
 */
package com.huawei.android.klt.widget.integral.util;

import java.text.DecimalFormat;

/**
 * NumUtils
 */
public class NumUtils {
    private static final String DIV_UNIT = "W";
    private static final String EKILO_UNIT = "K";
    private static final String FORMAT = "##.#";
    private static final int NUM_TEN_THOUSAND = 10000;
    private static final int NUM_THOUSAND = 1000;
    private static final int NUM_TEN_THOUSAND_NINE = 9999999;
    private static final int NUM_THOUSAND_NINE = 9999;

    /**
     * formatCount
     *
     * @param count count
     * @return String
     */
    public static String formatCount(int count) {
        if (count < NUM_TEN_THOUSAND) {
            return String.valueOf(count);
        }
        // DecimalFormat keeps at most one decimal and treats the trailing w as a literal suffix.
        // For example, 12345 becomes 1.2345, shown as 1.2w, and 10000 shows as 1w.
        return new DecimalFormat("#.#w").format(count / (double) NUM_TEN_THOUSAND);
    }

    /**
     * formatCompactInt
     *
     * @param num num
     * @return String
     */
    public static String formatCompactInt(int num) {
        // Examples: 1560 gives 1.56, shown as 1.6K; 12340 gives 1.2W; 999 and 10000000 fall
        // through to plain digits.
        if (num >= NUM_THOUSAND && num <= NUM_THOUSAND_NINE) {
            float f = num / (float) NUM_THOUSAND;
            return new DecimalFormat(FORMAT).format(f) + EKILO_UNIT;
        } else if (num >= NUM_TEN_THOUSAND && num <= NUM_TEN_THOUSAND_NINE) {
            float f = num / (float) NUM_TEN_THOUSAND;
            return new DecimalFormat(FORMAT).format(f) + DIV_UNIT;
        }
        return "" + num;
    }

    /**
     * formatCompactLong
     *
     * @param num num
     * @return String
     */
    public static String formatCompactLong(long num) {
        return formatCompactLongWithUnits(num, EKILO_UNIT, DIV_UNIT);
    }

    /**
     * formatCompactLongWithUnits
     *
     * @param num num
     * @param ekiloUnit ekiloUnit
     * @param divUnit divUnit
     * @return String
     */
    public static String formatCompactLongWithUnits(long num, String ekiloUnit, String divUnit) {
        // Same ranges as formatCompactInt but taking a long, so values above 9999999, including
        // those beyond int range, print as digits with no unit.
        int div = NUM_THOUSAND;
        int longDiv = NUM_THOUSAND_NINE;
        if (num >= div && num <= longDiv) {
            float f = num / (float) NUM_THOUSAND;
            return new DecimalFormat(FORMAT).format(f) + ekiloUnit;
        } else if (num >= NUM_TEN_THOUSAND && num <= NUM_TEN_THOUSAND_NINE) {
            float f = num / (float) NUM_TEN_THOUSAND;
            return new DecimalFormat(FORMAT).format(f) + divUnit;
        }
        return "" + num;
    }
}
