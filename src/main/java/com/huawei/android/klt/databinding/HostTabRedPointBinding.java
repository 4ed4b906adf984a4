/*
 * Binding whose root is a single TextView; getRoot returns the public rootView field, which
 * nothing here assigns.
 */
package com.huawei.android.klt.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostTabRedPointBinding implements ViewBinding {
    public TextView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
