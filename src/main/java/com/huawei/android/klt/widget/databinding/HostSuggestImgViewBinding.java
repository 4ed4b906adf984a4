/*
 * Exposes a ConstraintLayout held in a public mutable field as the binding root, and getRoot
 * returns it as is.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostSuggestImgViewBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
