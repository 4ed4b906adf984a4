/*
 * Exposes a RelativeLayout root through ViewBinding; getRoot returns the public field as is, null
 * until a caller assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HostLayoutVideoSpeedPlayingBinding implements ViewBinding {
    public RelativeLayout root;

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
