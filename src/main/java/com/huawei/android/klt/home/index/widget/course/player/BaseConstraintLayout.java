/*
 * Abstract ConstraintLayout base class that inflates a subclass's layout into itself and then
 * hands the inflated root to the subclass. Subclasses supply the layout id, bind their views,
 * attach listeners and read attributes.
 */
package com.huawei.android.klt.home.index.widget.course.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 描述 :  ConstraintLayout 基类
 */
public abstract class BaseConstraintLayout extends ConstraintLayout {

    /**
     * initView and initAttrs run inside this constructor, before any subclass constructor body
     * runs. Fields that a subclass assigns after super returns are therefore still unset during
     * these callbacks.
     */
    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);

    }

    public BaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    /**
     * The layout is inflated with this view as parent, and bindView gets the returned view.
     * initListener comes after bindView because the listeners use the views bound there. The
     * method is final, so subclasses cannot change this order.
     */
    public final void initView(Context context) {
        View view = inflate(context, getLayout(), this);
        bindView(view);
        initListener();
    }

    public abstract void initListener();

    public abstract void initAttrs(Context context, AttributeSet attrs);

    public abstract void bindView(View view);

    public abstract int getLayout();
}
