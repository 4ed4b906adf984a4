/*
 * Holds a NestedScrollView in a public field and returns it from getRoot without any lookups.
 */
package com.huawei.android.klt.video.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class VideoWidgetStateBinding implements ViewBinding {
    public NestedScrollView rootView;

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

}
