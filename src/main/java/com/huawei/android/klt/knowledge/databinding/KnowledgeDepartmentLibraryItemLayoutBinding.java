/*
 * Adapts a RelativeLayout to ViewBinding; getRoot returns the public root field, which is null
 * until a caller assigns it.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class KnowledgeDepartmentLibraryItemLayoutBinding implements ViewBinding {
    public RelativeLayout root;

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
