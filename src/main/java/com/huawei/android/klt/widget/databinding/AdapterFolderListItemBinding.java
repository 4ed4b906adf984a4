/*
 * Keeps one LinearLayout in the public, non-final rootView field, and getRoot hands that same
 * reference back as the binding root.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for folder list item.
 */
public final class AdapterFolderListItemBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
