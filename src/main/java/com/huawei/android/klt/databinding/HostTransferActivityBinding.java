/*
 * Holds the root LinearLayout for a view binding; rootView is public and never set in this class,
 * so getRoot returns whatever a caller has assigned, or null.
 */
package com.huawei.android.klt.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostTransferActivityBinding implements ViewBinding {
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
