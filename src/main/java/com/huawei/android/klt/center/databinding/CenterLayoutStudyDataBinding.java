/*
 * Wraps a RelativeLayout root; getRoot returns the public rootView field, which is null until
 * something assigns it.
 */
package com.huawei.android.klt.center.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class CenterLayoutStudyDataBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
