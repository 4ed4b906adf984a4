/*
 * Wraps one ShapeLinearLayout from the widget's custom package, kept in the public, non-final
 * rootView field, which getRoot returns unchanged as this binding's root view.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

/**
 * Layout for select limit tip.
 */
public final class DialogImageSelectLimitTipBinding implements ViewBinding {
    /** Root view */
    public ShapeLinearLayout rootView;

    @Override
    public ShapeLinearLayout getRoot() {
        return rootView;
    }
}
