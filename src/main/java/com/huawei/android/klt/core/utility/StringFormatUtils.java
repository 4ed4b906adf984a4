/*
 * Formats values for display. join concatenates list elements with a separator. formatCount
 * shortens large counts into units of ten thousand or one thousand, keeping one truncated decimal.
 */
package com.huawei.android.klt.core.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 字符串格式化工具类
 *
 */
public class StringFormatUtils {
    /**
     * 传入List参数转为指定的String
     *
     * @param v          List集合
     * @param splitSymbo 分隔符
     * @return 格式化后的String字符串
     */
    public static String join(List v, String splitSymbo) {
        StringBuilder result = new StringBuilder();
        // Each element's toString is called, so a null element throws. An empty list skips the
        // loop and returns "".
        for (Object o : v) {
            result.append(o.toString());
            result.append(splitSymbo);
        }
        if (result.length() > 0) {
            // Trims the one separator appended after the last element.
            result.setLength(result.length() - splitSymbo.length());
        }

        return result.toString();
    }

    /**
     * 对Int型 进行格式化 单位为10000或1000
     *
     * @param number 原始数字
     * @return 格式化后String字符串
     */
    public static String formatCount(int number) {
        if (number > 10000) {
            // Example: 123456 becomes 12.3456, truncated to 12.3, giving "12.3w". Exactly 10000
            // falls to the k branch as "10.0k", and 1000 itself stays "1000".
            return BigDecimal.valueOf(number).movePointLeft(4).setScale(1, RoundingMode.DOWN).floatValue() + "w";
        } else if (number > 1000) {
            return BigDecimal.valueOf(number).movePointLeft(3).setScale(1, RoundingMode.DOWN).floatValue() + "k";
        } else {
            return String.valueOf(number);
        }
    }

}
