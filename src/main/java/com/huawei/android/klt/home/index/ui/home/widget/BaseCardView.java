/*
 * Card base on ShapeConstraintLayout that inflates the subclass's layout into itself during
 * construction. getLayoutId runs inside the super constructor, so it must not rely on subclass
 * fields.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

/**
 * 卡片基类
 */
public abstract class BaseCardView extends ShapeConstraintLayout {

    public BaseCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        View.inflate(getContext(), getLayoutId(), this);
    }

    public abstract int getLayoutId();
}
