/*
 * Subclass of KltViewPager that adds no behavior. Both constructors pass the context, and the
 * attribute set when given, straight to the parent.
 */
package com.huawei.android.klt.center.task.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.widget.custom.KltViewPager;

/**
 * 我的任务卡片中的入口分页
 */
public class MyTaskViewPage extends KltViewPager {
    public MyTaskViewPage(Context context) {
        super(context);
    }

    public MyTaskViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
