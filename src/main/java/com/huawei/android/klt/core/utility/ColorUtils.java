/*
 * Helpers for colors: a luminance test for light colors, lenient parsing of hex strings that falls
 * back to a default, and tinting an ImageView's drawable.
 */
package com.huawei.android.klt.core.utility;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.huawei.android.klt.core.log.LogTool;

public class ColorUtils {
    /**
     * 浅色主题
     */
    public static boolean isLightColor(int color) {
        // Uses weighted luminance. White gives 1 − 255/255 = 0, which counts as light; grey 128
        // gives about 0.498 (light); grey 127 gives about 0.502 (dark).
        return (1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255) < 0.5;
    }

    /**
     * 解析颜色值
     */
    public static int parseColor(String colorStr) {
        return parseColorOrDefault(colorStr, 0);
    }

    /**
     * 解析颜色值，包含异常处理
     */
    public static int parseColorOrDefault(String colorStr, int defaultValue) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultValue;
        }

        // Expands each digit once, so "#3a5" becomes "#33aa55".
        if (colorStr.charAt(0) == '#' && colorStr.length() == 4) {
            // 这种格式是错误的解析颜色的方式，需要将"#333"转成"#333333"
            char m1 = colorStr.charAt(1), m2 = colorStr.charAt(2), m3 = colorStr.charAt(3);
            colorStr = "#" + m1 + m1 + m2 + m2 + m3 + m3;
        } else if (colorStr.charAt(0) != '#' && colorStr.length() == 6) {
            colorStr = "#" + colorStr;
        } else {
            LogTool.debug("nothings...");
        }

        try {
            // An unknown or badly formed string makes parseColor throw, and the default is
            // returned instead.
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 通过色值，修改图片颜色
     */
    public static void setImageTint(ImageView view, int color) {
        if (view == null) return;

        Drawable drawable = view.getDrawable();
        if (drawable == null) return;
        // SRC_IN keeps the drawable's alpha shape and replaces its pixels with the given color.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
