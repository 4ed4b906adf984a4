/*
 * Wraps a single RelativeLayout kept in the public, non-final rootView field, which getRoot
 * returns unchanged as the root view of this binding.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for home video.
 */
public final class HomeVideoNotificationLayoutBinding implements ViewBinding {
    /** Root view */
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
