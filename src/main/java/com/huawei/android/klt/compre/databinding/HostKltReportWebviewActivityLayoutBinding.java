package com.huawei.android.klt.compre.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The type Host klt report webview activity layout binding.
 */
public final class HostKltReportWebviewActivityLayoutBinding implements ViewBinding {
    /**
     * Public and non-final; getRoot returns whatever was last assigned, null until set.
     */
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
