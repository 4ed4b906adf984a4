/*
 * Only wraps a LinearLayout root. getRoot returns the public rootLayout field, which this class
 * never sets itself.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoItemThumbLayoutBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootLayout;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
