/*
 * Exposes a ConstraintLayout root via ViewBinding; getRoot returns the public rootView field, left
 * for other code to assign.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostSchoolDetailActivityBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
