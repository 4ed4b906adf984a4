/*
 * Wraps a ScrollView root in a mutable public field; getRoot returns it, or null when it was never
 * assigned.
 */
package com.huawei.android.klt.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class HostGuideNewUserActivityBinding implements ViewBinding {

    public ScrollView rootView;

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

}
