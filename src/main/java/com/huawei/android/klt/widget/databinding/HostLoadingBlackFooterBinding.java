/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns the public field, null until a
 * caller assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HostLoadingBlackFooterBinding implements ViewBinding {
    public LinearLayout root;

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
