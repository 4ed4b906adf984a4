/*
 * Only exposes a RelativeLayout root. No constructor or bind sets the public rootLayout field, so
 * getRoot returns whatever a caller assigned to it.
 */
package com.huawei.android.klt.video.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoImagePickerActivityBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
