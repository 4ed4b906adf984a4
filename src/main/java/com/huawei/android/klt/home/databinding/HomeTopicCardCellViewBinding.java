/*
 * Exposes a ResourceCardView held in a public, writable field as the ViewBinding root, typed so
 * callers need no cast.
 */
package com.huawei.android.klt.home.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;

/**
 * getRoot returns whatever was last assigned to rootView.
 */
public final class HomeTopicCardCellViewBinding implements ViewBinding {
    public ResourceCardView rootView;

    @Override
    public ResourceCardView getRoot() {
        return rootView;
    }
}
