/*
 * Holds the views of the honor data indicator list item. bind resolves a CornerLayout and a title
 * TextView under a LinearLayout root and keeps them in final fields. The lookups run in order,
 * indicator layout first, and the first missing view ends binding with a NullPointerException that
 * names it.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.CornerLayout;

public final class HomeListItemHonorDataIndicatorBinding implements ViewBinding {
    @NonNull
    public final CornerLayout indicatorLayout;
    @NonNull
    public final TextView indicatorTitle;
    @NonNull
    public final LinearLayout rootView;

    public HomeListItemHonorDataIndicatorBinding(@NonNull LinearLayout rootView, @NonNull CornerLayout indicatorLayout, @NonNull TextView indicatorTitle) {
        this.rootView = rootView;
        this.indicatorLayout = indicatorLayout;
        this.indicatorTitle = indicatorTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeListItemHonorDataIndicatorBinding bind(@NonNull View rootView) {
        // If cl_indicator is missing, id is never advanced, so the error names cl_indicator and
        // tv_indicator_title is never checked.
        int id = R.id.cl_indicator;
        CornerLayout indicatorLayout = (CornerLayout) ViewBindings.findChildViewById(rootView, id);
        if (indicatorLayout != null) {
            id = R.id.tv_indicator_title;
            TextView indicatorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (indicatorTitle != null) {
                // The cast assumes rootView is a LinearLayout; any other root type throws
                // ClassCastException instead of the missing-view error.
                return new HomeListItemHonorDataIndicatorBinding((LinearLayout) rootView, indicatorLayout, indicatorTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
