/*
 * Exposes one mutable RelativeLayout field, root, through ViewBinding's getRoot, which returns
 * whatever the field currently holds right then.
 */
package com.huawei.android.klt.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 分管校部item
 */
public final class HostChildSchoolItemView2Binding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
