/*
 * Formats task statistics as one styled line and parses numeric strings leniently.
 * buildStatisticsText uses createStatText to alternate normal size-14 labels with bold size-16
 * values, separates them with spaces and ends with a percent sign. parseFloatSafe turns blank or
 * unparsable input into zero.
 */
package com.huawei.android.klt.home.index.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;

/**
 * 主页样式工具类
 */
public class HomeDataUtil {
    /**
     * 构建统计信息的SpannableStringBuilder
     *
     * @param mContext       上下文
     * @param title          标题文本
     * @param totalUsers     用户数
     * @param totalAssigned  分派任务总数
     * @param totalCompleted 完成数
     * @param totalRate      完成率
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder buildStatisticsText(Context mContext, String title,
                                                             String totalUsers, String totalAssigned, String totalCompleted, String totalRate) {
        // Example: title "Team", users 10, assigned 8, completed 6 and rate 75 become "Team  10
        // member  8 finish  6 rate  75%". The doubled spaces appear because each label already
        // ends in a space before the separator is added, and the label words stand for the string
        // resources.
        SpannableStringBuilder statisticsText = new SpannableStringBuilder();
        try {
            // 构建并应用统计信息文本
            statisticsText.append(createStatText(mContext, title + " ", Typeface.NORMAL, 14));
            statisticsText.append(" ");
            statisticsText.append(createStatText(mContext, totalUsers, Typeface.BOLD, 16));
            statisticsText.append(" ");
            statisticsText.append(createStatText(mContext, mContext.getString(R.string.home_task_member) + " ",
                    Typeface.NORMAL, 14));
            statisticsText.append(" ");
            statisticsText.append(createStatText(mContext, totalAssigned, Typeface.BOLD, 16));
            statisticsText.append(" ");
            statisticsText.append(createStatText(mContext, mContext.getString(R.string.home_task_finish) + " ",
                    Typeface.NORMAL, 14));
            statisticsText.append(" ");
            statisticsText.append(createStatText(mContext, totalCompleted, Typeface.BOLD, 16));
            statisticsText.append(" ");
            statisticsText.append(createStatText(mContext, mContext.getString(R.string.home_task_rate) + " ",
                    Typeface.NORMAL, 14));
            statisticsText.append(" ");
            statisticsText.append(createStatText(mContext, totalRate, Typeface.BOLD, 16));
            statisticsText.append("%");
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
        return statisticsText;
    }

    /**
     * 创建统计信息文本的SpannableString
     *
     * @param mContext  上下文
     * @param text      文本内容
     * @param typeface  字体风格(正常或粗体)
     * @param textSizeP 字体大小(单位：sp)
     * @return SpannableString
     */
    public static SpannableString createStatText(Context mContext, String text, int typeface, int textSizeP) {
        SpannableString span = new SpannableString(text);
        // The ClickableSpan does nothing on click. It exists so updateDrawState can set the dark
        // grey colour, the weight and no underline.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 不需要点击
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#333333"));
                // typeface=0代表非粗体
                if (typeface == 0) {
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // textSizeP goes through DisplayUtils.dp2pxWithContext before becoming an absolute pixel
        // size for the whole span.
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2pxWithContext(mContext, textSizeP)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static float parseFloatSafe(String floatString) {
        // Null or empty input returns 0 without parsing. Any parse failure, such as "abc", also
        // gives 0, while "1.5" gives 1.5.
        if (TextUtils.isEmpty(floatString)) {
            return 0f;
        }
        try {
            return Float.valueOf(floatString);
        } catch (Exception exception) {
            return 0f;
        }
    }
}
