/*
 * Exposes one mutable HorizontalScrollView field, root, through ViewBinding's getRoot, which
 * returns whatever the field currently holds.
 */
package com.huawei.android.klt.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostEquityPurchasesAllowsBinding implements ViewBinding {
    @NonNull
    public HorizontalScrollView root;

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }
}
