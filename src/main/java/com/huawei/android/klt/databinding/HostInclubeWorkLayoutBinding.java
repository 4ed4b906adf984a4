/*
 * Holds a plain View root in a public field; getRoot returns whatever a caller assigned to it.
 */
package com.huawei.android.klt.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HostInclubeWorkLayoutBinding implements ViewBinding {

    public View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

}
