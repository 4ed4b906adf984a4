/*
 * Builds RecyclerView DividerItemDecoration instances from the home module's line drawables. When
 * the drawable is a GradientDrawable it is resized, so the gap between items matches the requested
 * size. If a drawable cannot be loaded, the decoration keeps its default divider.
 */
package com.huawei.android.klt.home.index.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.huawei.android.klt.home.R;

/**
 * 设置卡片分隔线
 */
public class CardViewUtils {
    /**
     * 创建横向列表的分割线
     *
     * @param context context
     * @param marEnd  分割线宽度
     */
    public static DividerItemDecoration createTopDivider(Context context, int marEnd) {
        DividerItemDecoration topDivider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_recycler_line_bg);
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setSize(marEnd, gradientDrawable.getIntrinsicHeight());
        }
        if (drawable != null) {
            topDivider.setDrawable(drawable);
        }
        return topDivider;
    }

    /**
     * 创建纵向列表的分割线
     *
     * @param context context
     * @param height  height
     */
    public static DividerItemDecoration createVerticalDivider(Context context, int height) {
        DividerItemDecoration sementDivider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_recycler_vertical_line_bg);
        // A height of zero or less keeps the drawable's intrinsic size. Otherwise only the height
        // changes and the intrinsic width is kept.
        if (drawable instanceof GradientDrawable && height > 0) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setSize(gradientDrawable.getIntrinsicWidth(), height);
        }
        if (drawable != null) {
            sementDivider.setDrawable(drawable);
        }
        return sementDivider;
    }
}
