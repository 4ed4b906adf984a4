/*
 * Presents a LinearLayout as the binding root; getRoot returns whatever the public, non-final
 * rootLayout field currently holds.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 录播心得列表PopReplayXindeListItem视图binding类
 *
 */
public final class LivePopReplayXindeListItemBinding implements ViewBinding {
    public LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
