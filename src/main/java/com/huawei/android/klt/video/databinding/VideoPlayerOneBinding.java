/*
 * Exposes a FrameLayout as the binding root through a mutable field with no factory, so getRoot
 * returns null until a caller assigns rootView.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerOneBinding implements ViewBinding
{
    public FrameLayout rootView;
    
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
