/*
 * Holds a ConstraintLayout root in a public mutable field; getRoot returns it as is, or null if it
 * was never assigned.
 */
package com.huawei.android.klt.me.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MeItemNoteListBinding implements ViewBinding {

    public ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
