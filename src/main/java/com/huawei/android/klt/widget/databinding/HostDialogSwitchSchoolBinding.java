/*
 * Wraps a ShapeRelativeLayout root for ViewBinding; rootView is public and non-final, and since
 * nothing here assigns it, the caller sets it before getRoot.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;

/**
 * 代替 R.layout.host_dialog_switch_school
 *
 */
public final class HostDialogSwitchSchoolBinding implements ViewBinding {
    public ShapeRelativeLayout rootView;

    @Override
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return rootView;
    }
}
