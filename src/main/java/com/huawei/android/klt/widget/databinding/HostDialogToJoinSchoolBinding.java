/*
 * Wraps a ShapeLinearLayout root for ViewBinding; rootView is public and non-final, and since
 * nothing here assigns it, the caller sets it before getRoot.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

/**
 * 代替 R.layout.host_dialog_to_join_school
 *
 */
public final class HostDialogToJoinSchoolBinding implements ViewBinding {
    public ShapeLinearLayout rootView;

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }
}
