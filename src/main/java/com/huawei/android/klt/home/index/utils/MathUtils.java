/*
 * Divides two ints in double arithmetic, returning 0 instead of Infinity or NaN for a zero
 * divisor.
 */
package com.huawei.android.klt.home.index.utils;

/**
 * 数值计算工具
 */
public class MathUtils {

    /**
     * 整数相除，保留小数部分；除数为 0 时返回 0
     */
    public static double divide(int dividend, int divisor) {
        if (divisor == 0) {
            return 0;
        }
        return (double) dividend / divisor;
    }
}
