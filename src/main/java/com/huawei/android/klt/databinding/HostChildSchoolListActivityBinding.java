/*
 * Binds nothing beyond a public ConstraintLayout root field, which getRoot hands back directly as
 * the ViewBinding root view.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 校园列表
 */
public final class HostChildSchoolListActivityBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
