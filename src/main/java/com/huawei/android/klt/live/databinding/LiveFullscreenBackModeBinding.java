/*
 * Wraps a RelativeLayout for getRoot, which returns whatever was last stored in the public
 * rootView field, or null before that.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LiveFullscreenBackModeBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
