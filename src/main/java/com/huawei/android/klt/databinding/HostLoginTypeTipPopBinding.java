/*
 * Holds a RelativeLayout root in a public field; getRoot returns it, or null until a caller
 * assigns it.
 */
package com.huawei.android.klt.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HostLoginTypeTipPopBinding implements ViewBinding {

    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
