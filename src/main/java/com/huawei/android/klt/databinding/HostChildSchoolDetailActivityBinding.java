/*
 * Holds a single public, non-final ConstraintLayout root and returns that field unchanged from
 * ViewBinding's getRoot; nothing else is bound.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostChildSchoolDetailActivityBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
