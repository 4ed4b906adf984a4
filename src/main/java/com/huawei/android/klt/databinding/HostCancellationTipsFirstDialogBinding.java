/*
 * Exposes one mutable LinearLayout field, root, through ViewBinding's getRoot, which returns
 * whatever the field currently holds.
 */
package com.huawei.android.klt.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostCancellationTipsFirstDialogBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
