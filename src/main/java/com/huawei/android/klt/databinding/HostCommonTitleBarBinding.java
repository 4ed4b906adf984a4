/*
 * Carries only a reassignable public LinearLayout root, and getRoot satisfies ViewBinding by
 * returning that same reference.
 */
package com.huawei.android.klt.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostCommonTitleBarBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
