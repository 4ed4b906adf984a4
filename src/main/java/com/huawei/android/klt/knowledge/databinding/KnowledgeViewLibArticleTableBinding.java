/*
 * Exposes the root ConstraintLayout of a view binding, and getRoot returns whatever rootView
 * currently holds.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KnowledgeViewLibArticleTableBinding implements ViewBinding {

    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
