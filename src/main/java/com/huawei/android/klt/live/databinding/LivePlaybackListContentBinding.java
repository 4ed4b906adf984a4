/*
 * Holds a constraint-layout root in a public, non-final field and returns it as the binding root;
 * nothing in this class assigns it.
 */
package com.huawei.android.klt.live.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LivePlaybackListContentBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
