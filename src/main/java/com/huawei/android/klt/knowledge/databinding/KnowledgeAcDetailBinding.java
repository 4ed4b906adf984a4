/*
 * View binding that holds only a root layout. It offers no inflate or bind, and rootView is a
 * public non-final field, so it stays null until a caller assigns it, and getRoot returns whatever
 * was assigned.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KnowledgeAcDetailBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
