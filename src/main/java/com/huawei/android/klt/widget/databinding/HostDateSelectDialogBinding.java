/*
 * Exposes a LinearLayout as the ViewBinding root; the public rootView field is only read here, so
 * a caller must assign it first.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 日期选择弹窗
 */
public final class HostDateSelectDialogBinding implements ViewBinding {
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
