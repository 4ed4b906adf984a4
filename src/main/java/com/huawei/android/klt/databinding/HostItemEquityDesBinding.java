/*
 * Holds a LinearLayout root in a public field; getRoot returns it, or null until a caller assigns
 * it.
 */
package com.huawei.android.klt.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HostItemEquityDesBinding implements ViewBinding {

    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
