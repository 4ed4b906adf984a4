/*
 * Runs a fixed setup from both constructors: inflate getLayout() into itself, pass the root to
 * bindViews, call initViews, then readAttributes. These hooks run inside the superclass
 * constructor, so a subclass's field initializers have not run yet and will afterwards overwrite
 * whatever the hooks stored in those fields.
 */
package com.huawei.android.klt.widget.pdfplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * RelativeLayout基类
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        readAttributes(context, attrs);
    }

    public void initLayout(Context context) {
        View root = inflate(context, getLayout(), this);
        bindViews(root);
        initViews();
    }

    public BaseRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        readAttributes(context, attrs);
    }

    public abstract int getLayout();

    public abstract void initViews();

    public abstract void readAttributes(Context context, AttributeSet attrs);

    public abstract void bindViews(View root);
}
