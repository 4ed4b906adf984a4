/*
 * Holds one RelativeLayout in the public, non-final rootView field and returns exactly that
 * reference from getRoot, the only method ViewBinding asks for.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for course notification.
 */
public final class HomeCourseNotificationPlayingBinding implements ViewBinding {
    /** Root view */
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
