/*
 * Implements ViewBinding by returning rootLayout, a public non-final field that can be assigned
 * from outside; getRoot returns whatever it holds at call time.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KnowledgeActivityEditBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootLayout;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
