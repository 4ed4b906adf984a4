/*
 * Exposes a relative layout as a view binding's root; getRoot returns the public rootView field.
 */
package com.huawei.android.klt.exam.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FreeExerciseSureDialogLayoutBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
