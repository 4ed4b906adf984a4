/*
 * Presents a ConstraintLayout as the binding root: getRoot hands back whatever the public,
 * non-final rootLayout field currently holds.
 */
package com.huawei.android.klt.live.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * PopReplayMarkListItem视图binding类
 *
 */
public final class LivePopReplayMarkListItemBinding implements ViewBinding {
    public ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
