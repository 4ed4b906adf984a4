/*
 * Abstract LinearLayout base class. Its constructor inflates getLayout() into itself, passes the
 * result to bindView, and then calls initListener and initAttrs in that order.
 */
package com.huawei.android.klt.home.index.widget.course.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 描述 :  LinearLayout 基类
 */
public abstract class BaseLinearLayout extends LinearLayout {
    /**
     * The only constructor. It takes two arguments, and all the hooks run from it before the
     * subclass constructor body.
     */
    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context,attrs);
    }


    /**
     * Not final, unlike the ConstraintLayout base, so a subclass could override it and change when
     * binding and listener setup happen.
     */
    public void initView(Context context) {
        bindView(inflate(context, getLayout(), this));
        initListener();
    }

    public abstract void initListener();

    public abstract void initAttrs(Context context, AttributeSet attrs);

    public abstract void bindView(View view);

    public abstract int getLayout();
}
