/*
 * Adapts a LinearLayout to ViewBinding; getRoot returns the public root field, which is null until
 * a caller assigns it.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class KnowledgeBottomActivitySelectCategoryItemBinding implements ViewBinding {
    public LinearLayout root;

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
