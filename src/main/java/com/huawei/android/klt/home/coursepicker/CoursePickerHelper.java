/*
 * Static helpers for the course picker screen: one builds a "checked" summary text with a coloured
 * tail, one loads a course cover image with a common placeholder, and one shows a normal-prompt
 * toast whose failures are only logged.
 */
package com.huawei.android.klt.home.coursepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

public class CoursePickerHelper {
    /**
     * The result is the course_checked string followed by checkText, with only checkText coloured;
     * color must be a string that Color.parseColor accepts, or the call throws.
     */
    public static SpannableStringBuilder buildCheckedText(Context context, String checkText, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getResources().getString(R.string.course_checked));
        SpannableString spannableString = new SpannableString(checkText);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, checkText.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return builder;
    }

    public static void loadCourseImage(Context context, ImageView courseImg, String url) {
        // A null or empty url shows the placeholder at once instead of starting a load.
        if (TextUtils.isEmpty(url)) {
            courseImg.setImageResource(com.huawei.android.klt.resource.R.drawable.common_placeholder);
        } else {
            // The same placeholder covers both the loading period and a failed load.
            ImageLoader.getInstance()
                .loadPath(url)
                .withContext(context)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .withError(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .into(courseImg);
        }
    }

    public static void showToast(Context context, String message) {
        // Any exception from building or showing the toast is caught and logged, so callers never
        // see it.
        try {
            KltToast.makeTextWithPrompt(context, message, Prompt.NORMAL).show();
        } catch (Exception ignore) {
            LogTool.error("CoursePickerHelper", ignore.getMessage());
        }
    }
}
