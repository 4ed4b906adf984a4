/*
 * Has the same shape with a ConstraintLayout root: rootView has no bind method, so getRoot returns
 * whatever was last assigned to it, and null by default.
 */
package com.huawei.android.klt.video.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VideoSeriesBinding implements ViewBinding
{
    public ConstraintLayout rootView;
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
