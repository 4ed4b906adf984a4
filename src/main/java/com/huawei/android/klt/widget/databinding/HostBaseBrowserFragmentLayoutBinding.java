/*
 * Keeps a ConstraintLayout root in a public mutable field and returns it unchanged from the
 * ViewBinding getRoot method.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostBaseBrowserFragmentLayoutBinding implements ViewBinding {

    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
