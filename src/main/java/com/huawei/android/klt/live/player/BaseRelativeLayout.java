/*
 * An abstract RelativeLayout base class with the same construction order as the other base
 * layouts. It inflates getLayout into itself, then calls bindViews, then initViews, and only then
 * readAttributes with the raw attribute set.
 */
package com.huawei.android.klt.live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleEventObserver;

public abstract class BaseRelativeLayout extends RelativeLayout implements LifecycleEventObserver {
    public BaseRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(context, attrs);
    }

    public void initView(Context context) {
        // The inflated root passed on here is this layout itself. initViews therefore runs after
        // the binding exists but before any subclass constructor body runs.
        bindViews(inflate(context, getLayout(), this));
        initViews();
    }

    public abstract void bindViews(View view);

    public abstract int getLayout();

    public abstract void initViews();

    public abstract void readAttributes(Context context, AttributeSet attributeSet);
}
