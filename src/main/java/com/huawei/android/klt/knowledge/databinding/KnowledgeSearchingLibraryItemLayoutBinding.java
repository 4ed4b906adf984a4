/*
 * getRoot returns the public rootView field; nothing here assigns it, so it is null until set
 * elsewhere.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class KnowledgeSearchingLibraryItemLayoutBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
