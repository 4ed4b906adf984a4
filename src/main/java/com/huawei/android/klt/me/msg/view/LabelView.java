/*
 * Adds no layout logic: every constructor hands its arguments unchanged to FlowLayout, so
 * measuring and placing the label children is left wholly to that parent class.
 */
package com.huawei.android.klt.me.msg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.widget.score.view.FlowLayout;

/**
 * 评分消息下的标签行：标签从左到右排列，放不下时换行
 */
public class LabelView extends FlowLayout {

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
