/*
 * Binding with a single public, mutable root field and no factory methods. getRoot returns null
 * until the field is assigned.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LiveXianliuDialogBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
