/*
 * Holds a LocalShadowLayout root in a public field; getRoot returns that custom layout as a caller
 * last assigned it, or null before then.
 */
package com.huawei.android.klt.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class HostJoinReviewShadowLayoutBinding implements ViewBinding {

    public LocalShadowLayout rootView;

    @Override
    public LocalShadowLayout getRoot() {
        return rootView;
    }

}
