/*
 * Parses numeric text into a long, falling back to a caller-given default.
 */
package com.huawei.android.klt.widget.mydownload.utils;

public final class NumberHelper {

    public static long parseLongOrDefault(String input, long defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            double d = Double.parseDouble(input);
            // Parsed as a double and then rounded, so 12.6 gives 13 and 1e3 gives 1000;
            // unparseable text gives defaultValue.
            return Math.round(d);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

}
