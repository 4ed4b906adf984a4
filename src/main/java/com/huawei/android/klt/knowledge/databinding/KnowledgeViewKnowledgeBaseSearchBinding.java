package com.huawei.android.klt.knowledge.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the field as assigned, which is null until a caller sets rootView.
 */
public final class KnowledgeViewKnowledgeBaseSearchBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
