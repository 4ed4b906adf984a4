/*
 * Exposes a ConstraintLayout root through getRoot, which returns whatever view is currently held
 * in the public rootView field.
 */
package com.huawei.android.klt.center.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CenterMapProgressbarBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
