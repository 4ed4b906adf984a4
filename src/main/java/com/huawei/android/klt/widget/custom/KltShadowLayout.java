/*
 * LocalShadowLayout under another name: each constructor calls its matching superclass
 * constructor, so all card and shadow drawing comes from LocalShadowLayout.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带阴影的卡片容器，如按钮或提示框的外框
 */
public class KltShadowLayout extends LocalShadowLayout {
    public KltShadowLayout(Context context) {
        super(context);
    }

    public KltShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KltShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
