/*
 * Exposes a public, caller-assigned ConstraintLayout as the binding root; getRoot returns null
 * until a caller sets it.
 */
package com.huawei.android.klt.live.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutChatItemTipOperatorBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
