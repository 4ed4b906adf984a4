/*
 * Wraps a TopicCellViewNew as a list item root; getRoot returns whatever the public, mutable
 * rootView field currently holds.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.TopicCellViewNew;

public final class HomeListItemTopicBinding implements ViewBinding {
    public TopicCellViewNew rootView;

    @Override
    @NonNull
    public TopicCellViewNew getRoot() {
        return rootView;
    }
}
