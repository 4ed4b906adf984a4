/*
 * ViewBinding with a RelativeLayout root stored in the public root field; getRoot hands back that
 * field as is.
 */
package com.huawei.android.klt.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HostAddMemberActivityBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
