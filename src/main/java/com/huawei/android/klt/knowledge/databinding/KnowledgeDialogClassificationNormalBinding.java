/*
 * Adapts a ConstraintLayout to ViewBinding; getRoot returns the public root field, which is null
 * until a caller assigns it.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KnowledgeDialogClassificationNormalBinding implements ViewBinding {
    public ConstraintLayout root;

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
