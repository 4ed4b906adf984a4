/*
 * Thin subclass of a shared flow layout used for tag chips; it only passes constructor arguments
 * through.
 */
package com.huawei.android.klt.knowledge.business.community.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.widget.score.view.FlowLayout;

/**
 * 标签流式布局
 *
 */
public class MyFlowLayout extends FlowLayout {

    public MyFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {

    }
}
