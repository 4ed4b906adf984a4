/*
 * Wraps a KltLoadingView as the binding root; getRoot returns the public mutable field as is,
 * which is null until something assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.loading.KltLoadingView;

/**
 * 加载页面
 */
public final class HostSubLoadingBinding implements ViewBinding {
    public KltLoadingView rootView;

    @Override
    public KltLoadingView getRoot() {
        return rootView;
    }

}
