/*
 * Exposes a ShapeRelativeLayout root through ViewBinding; getRoot returns the public field, which
 * is null until a caller assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;

public final class HostLivePopXindeEditProvider3Binding implements ViewBinding {
    public ShapeRelativeLayout root;

    @Override
    public ShapeRelativeLayout getRoot() {
        return root;
    }
}
