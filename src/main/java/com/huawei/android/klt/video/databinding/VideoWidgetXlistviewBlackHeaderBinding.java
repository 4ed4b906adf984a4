/*
 * Holds a LinearLayout in a public field and returns it from getRoot without any lookups.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoWidgetXlistviewBlackHeaderBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

}
