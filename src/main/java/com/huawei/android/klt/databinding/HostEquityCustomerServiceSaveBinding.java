/*
 * Wraps a lone public NestedScrollView named root for ViewBinding; getRoot returns that field
 * directly, with no child lookups.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class HostEquityCustomerServiceSaveBinding implements ViewBinding {
    @NonNull
    public NestedScrollView root;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }
}
