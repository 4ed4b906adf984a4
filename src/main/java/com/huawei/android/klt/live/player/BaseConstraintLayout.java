/*
 * An abstract ConstraintLayout base class that builds its content while it is being constructed.
 * It inflates the layout id from getLayout into itself, passes the result to bindViews, then calls
 * initViews, and then readAttributes.
 */
package com.huawei.android.klt.live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleEventObserver;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LifecycleEventObserver {
    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclass field initialisers have not run while these hooks execute, because Java runs
        // them only after this super constructor returns.
        initView(context);
        readAttributes(context, attrs);
    }

    private void initView(Context context) {
        // inflate with this as the parent attaches the children and returns this layout itself, so
        // bindViews receives the container rather than a separate child.
        bindViews(inflate(context, getLayout(), this));
        initViews();
    }

    public abstract void bindViews(View view);

    public abstract int getLayout();

    public abstract void initViews();

    public abstract void readAttributes(Context context, AttributeSet attributeSet);
}
