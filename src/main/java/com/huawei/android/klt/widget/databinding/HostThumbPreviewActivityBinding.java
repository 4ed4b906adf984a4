/*
 * Exposes a RelativeLayout as the binding root; getRoot returns whatever the public root field
 * currently holds.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HostThumbPreviewActivityBinding implements ViewBinding {
    public RelativeLayout root;

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
