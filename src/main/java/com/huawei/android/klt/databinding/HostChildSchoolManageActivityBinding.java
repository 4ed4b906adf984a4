/*
 * Carries only a reassignable public RelativeLayout root, and getRoot satisfies ViewBinding by
 * returning that same reference each time.
 */
package com.huawei.android.klt.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * viewbinding生成类
 */
public final class HostChildSchoolManageActivityBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
