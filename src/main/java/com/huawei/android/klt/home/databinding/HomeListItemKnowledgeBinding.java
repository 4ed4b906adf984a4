/*
 * Exposes a KnowledgeCardView as the knowledge item's root; getRoot returns the public rootView
 * field, which is null until something assigns it.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.KnowledgeCardView;

public final class HomeListItemKnowledgeBinding implements ViewBinding {
    public KnowledgeCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public KnowledgeCardView getRoot() {
        return this.rootView;
    }
}
