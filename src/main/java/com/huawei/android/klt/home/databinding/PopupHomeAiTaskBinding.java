/*
 * Exposes a RelativeLayout held in a public, writable field as the ViewBinding root.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class PopupHomeAiTaskBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
