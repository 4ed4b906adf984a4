/*
 * Exposes the frame layout held in rootView as the binding's root, which is null until something
 * assigns it.
 */
package com.huawei.android.klt.me.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 个人中心提示控件的视图绑定
 */
public final class MeLayoutPersonalCenterHintBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
