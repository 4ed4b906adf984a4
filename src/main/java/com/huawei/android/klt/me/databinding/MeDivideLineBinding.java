/*
 * Bare ViewBinding over a plain View; getRoot returns null until the public rootView is assigned.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MeDivideLineBinding implements ViewBinding {
    public View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
