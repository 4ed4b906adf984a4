/*
 * Binding whose root is a RadioButton; getRoot returns the public rootView field, which this class
 * never assigns.
 */
package com.huawei.android.klt.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostTabViewBinding implements ViewBinding {
    public RadioButton rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RadioButton getRoot() {
        return this.rootView;
    }
}
