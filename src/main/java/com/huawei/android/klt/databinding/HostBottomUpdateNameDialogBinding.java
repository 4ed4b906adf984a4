/*
 * ViewBinding with a KltShadowLayout root in the public root field, returned directly by getRoot.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.KltShadowLayout;

public final class HostBottomUpdateNameDialogBinding implements ViewBinding {
    @NonNull
    public KltShadowLayout root;

    @NonNull
    @Override
    public KltShadowLayout getRoot() {
        return this.root;
    }
}
