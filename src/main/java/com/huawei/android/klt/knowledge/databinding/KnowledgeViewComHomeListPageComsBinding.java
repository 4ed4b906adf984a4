/*
 * Wraps a ConstraintLayout root held in a public field that nothing here sets; getRoot returns it,
 * null until assigned.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KnowledgeViewComHomeListPageComsBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
