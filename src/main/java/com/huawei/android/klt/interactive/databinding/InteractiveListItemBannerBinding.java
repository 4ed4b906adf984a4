/*
 * Exposes a ConstraintLayout as a banner list item's binding; root stays null until assigned.
 */
package com.huawei.android.klt.interactive.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InteractiveListItemBannerBinding implements ViewBinding {
    public ConstraintLayout root;

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
