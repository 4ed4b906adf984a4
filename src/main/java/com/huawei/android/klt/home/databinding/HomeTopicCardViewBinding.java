/*
 * Exposes a ConstraintLayout held in a public, writable field as the ViewBinding root, typed so
 * callers need no cast.
 */
package com.huawei.android.klt.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeTopicCardViewBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
