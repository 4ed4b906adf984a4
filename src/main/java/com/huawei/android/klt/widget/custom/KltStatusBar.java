package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;

/**
 * Placeholder as tall as the status bar, for pages that draw under a transparent status bar.
 */
public class KltStatusBar extends View {
    public KltStatusBar(Context context) {
        super(context);
    }

    public KltStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = StatusBarUtils.getStatusBarHeight(getContext());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
