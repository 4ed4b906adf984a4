/*
 * Holds a RelativeLayout in a public field and returns it from getRoot without any lookups.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoViewShotProgressBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

}
