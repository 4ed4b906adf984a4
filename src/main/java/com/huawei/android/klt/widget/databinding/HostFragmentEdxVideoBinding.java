/*
 * Holds a LinearLayout root for ViewBinding; with no inflate or bind step, getRoot yields whatever
 * value a caller put in rootView.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_fragment_edx_video
 *
 */
public final class HostFragmentEdxVideoBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
