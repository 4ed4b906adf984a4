/*
 * getRoot returns a public, mutable RelativeLayout field that has no initializer, so it is null
 * until assigned.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class KnowledgeViewCustomDetailTitleBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
