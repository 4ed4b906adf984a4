/*
 * Exposes a FrameLayout as the binding root; getRoot returns whatever the public, non-final
 * rootLayout field currently holds.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 查看心得&展示对话框PopXindeMarkView视图binding类
 *
 */
public final class LivePopXindeMarkViewBinding implements ViewBinding {
    public FrameLayout rootLayout;

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
