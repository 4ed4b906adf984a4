/*
 * Carries only a reassignable public ConstraintLayout root, and getRoot satisfies ViewBinding by
 * returning that same reference each time.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostGuideActivityBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
