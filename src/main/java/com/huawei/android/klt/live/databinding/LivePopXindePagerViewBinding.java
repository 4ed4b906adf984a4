/*
 * Presents a LinearLayout as the binding root: getRoot hands back whatever the public, non-final
 * rootLayout field holds.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 心得&展示列表对话框PopXindePagerView视图binding类
 */
public final class LivePopXindePagerViewBinding implements ViewBinding {
    public LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
