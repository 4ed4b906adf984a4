/*
 * Holds only a LinearLayout root in a public mutable field, with no lookups; getRoot returns null
 * until it is assigned.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoDialogCoverBinding implements ViewBinding {

    public LinearLayout rootLayout;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
