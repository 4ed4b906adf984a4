/*
 * Exposes a ConstraintLayout root through ViewBinding; getRoot returns the public field, which is
 * null until a caller assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostLayoutVideoPlayEndViewBinding implements ViewBinding {
    public ConstraintLayout root;

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
