/*
 * Holds only a mutable LinearLayout root, with no bind or inflate; getRoot returns whatever was
 * assigned, which is null until set.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LiveSettingTopItemPortraitRootBinding implements ViewBinding {
    public LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
