package com.huawei.android.klt.live.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * rootView is assigned from outside; getRoot returns null until it is set.
 */
public final class LayoutLiveNotificationPlayingBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
