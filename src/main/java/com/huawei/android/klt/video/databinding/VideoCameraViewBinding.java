/*
 * Wraps only a RelativeLayout root, set directly through the public mutable field; getRoot returns
 * null until it is assigned.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoCameraViewBinding implements ViewBinding {

    public RelativeLayout rootLayout;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
