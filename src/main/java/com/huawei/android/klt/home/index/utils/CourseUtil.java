/*
 * Builds a two-part bold orange text for course displays. buildCourseSpan joins the two strings,
 * each styled by createColoredSpan, and the first part is also set to a 12 dp size while the
 * second keeps the view's text size. Errors during building are logged, and whatever was appended
 * so far is returned.
 */
package com.huawei.android.klt.home.index.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 主页样式工具类
 */
public class CourseUtil {
    public static SpannableStringBuilder buildCourseSpan(Context mContext, String preStr, String endStr) {
        SpannableStringBuilder statisticsText = new SpannableStringBuilder();
        try {
            statisticsText.append("");
            String textStr0 = preStr;
            statisticsText.append(createColoredSpan(mContext, textStr0, "#FA6400", 0));
            String textStr1 = endStr;
            statisticsText.append(createColoredSpan(mContext, textStr1, "#FA6400", 1));
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
        return statisticsText;
    }

    public static SpannableString createColoredSpan(Context mContext, String text, String colorReference,
                                                    int index) {
        // A ClickableSpan with an empty onClick is used only to set the colour and remove the
        // underline at draw time. colorReference must be a string Color.parseColor accepts, and it
        // is parsed on each draw, outside the caller's try block.
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 不需要点击
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor(colorReference));
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index 0 marks the leading part, which gets the fixed smaller size. Any other index keeps
        // the surrounding text size.
        if (index == 0) {
            span.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2pxWithContext(mContext, 12.0F)), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
