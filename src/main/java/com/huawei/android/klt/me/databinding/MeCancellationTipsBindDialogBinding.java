/*
 * Bare ViewBinding whose public rootView is never set here; getRoot returns null until someone
 * assigns it.
 */
package com.huawei.android.klt.me.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class MeCancellationTipsBindDialogBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
