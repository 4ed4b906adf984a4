/*
 * Holds a LinearLayout root for ViewBinding; nothing here inflates or binds it, so getRoot returns
 * whatever a caller last stored.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 日期选择弹窗对应视图
 */
public final class HostDateDialogBinding implements ViewBinding {
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
