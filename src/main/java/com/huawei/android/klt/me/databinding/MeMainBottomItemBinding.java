/*
 * Returns the public, non-final RelativeLayout field as the ViewBinding root, so that field must
 * be assigned before getRoot is called.
 */
package com.huawei.android.klt.me.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeMainBottomItemBinding implements ViewBinding {

    public RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
