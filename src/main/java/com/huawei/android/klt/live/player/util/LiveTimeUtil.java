/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds. Leftover milliseconds are
 * dropped by integer division.
 */
package com.huawei.android.klt.live.player.util;

/**
 * 时间工具类 主要是几种指定格式
 */
public class LiveTimeUtil {

    /**
     * 类似于视频播放器展示的时间格式，格式为 小时:分钟:秒，每段不足两位时补0，例如 5000000毫秒-->01:23:20
     *
     * @param durationMil 时间 毫秒为单位
     */
    public static String formatDuration(long durationMil) {
        // 毫秒转为秒
        long durationSecond = durationMil / 1000L;
        // 1 小时 = 60 * 60
        long hour = durationSecond / (60 * 60);
        // Worked example for 5000000 ms: 5000 s gives hour 1 and less 1400, which gives min 23 and
        // second 20, so "01:23:20".
        long less = durationSecond % (60 * 60);
        // 1分钟 = 60秒
        long min = less / 60;
        long second = less % 60;
        // Hours are not wrapped at 24 and keep all their digits, so 100 hours prints as "100".
        String hourStr = (hour < 10) ? "0" + hour : String.valueOf(hour);
        String minStr = (min < 10) ? "0" + min : String.valueOf(min);
        String secondStr = (second < 10) ? "0" + second : String.valueOf(second);
        return hourStr + ":" + minStr + ":" + secondStr;
    }

}
