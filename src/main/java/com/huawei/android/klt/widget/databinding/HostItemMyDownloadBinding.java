/*
 * Wraps a ConstraintLayout root for ViewBinding; the public rootView field is only read here, so
 * it must be assigned before getRoot.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_item_my_download
 *
 */
public final class HostItemMyDownloadBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
