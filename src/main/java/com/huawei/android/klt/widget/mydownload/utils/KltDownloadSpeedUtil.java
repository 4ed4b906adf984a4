/*
 * Formats a byte count or a bytes-per-second speed as B, KB, MB or GB with one decimal, stepping
 * by 1024. An optional suffix is appended after the unit. formatSpeed and formatSpeedWithSuffix
 * both funnel into formatBytes, with "B" as the unit for zero.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public final class KltDownloadSpeedUtil {
    public static String formatBytes(double points, String suffix, String extra) {
        // DecimalFormat uses the default locale and half-even rounding.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String formatText;
        // Zero or negative input gives "0.0 " plus extra, so formatSpeed(0) returns "0.0 B".
        if (points <= 0) {
            formatText = "0.0 " + extra;
        } else if (points < 1024) {
            formatText = decimalFormat.format(points) + " B";
        } else if (points < (1024 * 1024)) {
            // 1536 bytes falls in this range and gives "1.5 KB".
            formatText = decimalFormat.format(points / 1024) + " KB";
        } else if (points < (1024 * 1024 * 1024)) {
            formatText = decimalFormat.format(points / (1024 * 1024)) + " MB";
        } else {
            formatText = decimalFormat.format(points / (1024 * 1024 * 1024)) + " GB";
        }
        // The suffix is joined with no space, e.g. "1.5 KB" plus "/s" gives "1.5 KB/s".
        if (!TextUtils.isEmpty(suffix)) {
            return formatText += suffix;
        }
        return formatText;
    }

    public static String formatSpeedWithSuffix(double speed, String suffix) {
        return formatBytes(speed, suffix, "B");
    }

    public static String formatSpeed(double speed) {
        return formatSpeedWithSuffix(speed, "");
    }
}
