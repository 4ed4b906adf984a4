package com.huawei.android.klt.live.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootLayout is public and not final. getRoot returns whatever it holds, which is null until
 * something assigns it.
 */
public final class LivePushingTopBarBinding implements ViewBinding {
    public ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
