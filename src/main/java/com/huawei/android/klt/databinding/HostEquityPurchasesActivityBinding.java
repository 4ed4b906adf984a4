/*
 * Holds one public, non-final RelativeLayout root and returns it unchanged from ViewBinding's
 * getRoot; nothing else is bound.
 */
package com.huawei.android.klt.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostEquityPurchasesActivityBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
