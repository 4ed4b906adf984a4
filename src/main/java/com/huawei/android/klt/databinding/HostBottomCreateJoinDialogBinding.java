/*
 * ViewBinding whose FrameLayout root lives in the public root field; getRoot simply returns the
 * field's current value.
 */
package com.huawei.android.klt.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostBottomCreateJoinDialogBinding implements ViewBinding {
    @NonNull
    public FrameLayout root;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
