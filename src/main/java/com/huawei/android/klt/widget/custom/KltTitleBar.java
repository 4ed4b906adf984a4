/*
 * CommonTitleBar whose constructors pass straight through; the defaultLeftType override is its
 * only change.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

/**
 * 应用的标题栏：未在XML中指定leftType时，左侧为返回按钮
 */
public class KltTitleBar extends CommonTitleBar {
    public KltTitleBar(Context context) {
        super(context);
    }

    public KltTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KltTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports TYPE_IMAGE_BUTTON, a constant reachable from CommonTitleBar, as this subclass's
     * default left-side type.
     */
    @Override
    public int defaultLeftType() {
        return TYPE_IMAGE_BUTTON;
    }
}
