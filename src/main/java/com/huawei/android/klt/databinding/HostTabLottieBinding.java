/*
 * Binding whose root is a KltAnimationView; getRoot returns the public rootView field, which this
 * class never sets.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.view.custom.KltAnimationView;

public final class HostTabLottieBinding implements ViewBinding {
    public KltAnimationView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public KltAnimationView getRoot() {
        return this.rootView;
    }
}
