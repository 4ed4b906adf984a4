package com.huawei.hae.mcloud.bundle.base.util;

import java.util.Locale;

/**
 * String helpers of the bundle.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when any of the strings is null or empty.
     */
    public static boolean isEmpty(String... values) {
        if (values == null) {
            return true;
        }
        for (String value : values) {
            if (value == null || value.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when none of the strings is null or empty.
     */
    public static boolean isNotEmpty(String... values) {
        return !isEmpty(values);
    }

    /**
     * True for an empty value or one that reads as the number 0 (such as a missing Content-Length).
     */
    public static boolean isEmptyOrZero(String value) {
        if (isEmpty(value)) {
            return true;
        }
        try {
            return Long.parseLong(value.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNotEmptyNorZero(String value) {
        return !isEmptyOrZero(value);
    }

    public static String null2String(String value) {
        return value == null ? "" : value;
    }

    /**
     * String.format in a fixed locale; a bad pattern gives the pattern and its arguments instead
     * of an exception.
     */
    public static String formatWithDefault(String format, Object... args) {
        if (format == null) {
            return "";
        }
        try {
            return String.format(Locale.ENGLISH, format, args);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder(format);
            if (args != null) {
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
            }
            return sb.toString();
        }
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
