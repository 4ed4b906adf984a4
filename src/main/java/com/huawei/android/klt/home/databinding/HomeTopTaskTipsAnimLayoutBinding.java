/*
 * Binds a ConstraintLayout root to four child views found by id: an image, a linear container and
 * two text views. A binding is built either with the public constructor or with bind on a view
 * that the caller has already inflated. bind looks up the children in a fixed order and throws at
 * the first one that is absent. A root that is not a ConstraintLayout fails at the final cast.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeTopTaskTipsAnimLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final LinearLayout layoutTips;

    @NonNull
    public final TextView tvTaskCount;

    @NonNull
    public final TextView tvTaskTips;

    /**
     * Stores the given views unchecked. Direct callers are responsible for passing views that
     * belong to rootView.
     */
    public HomeTopTaskTipsAnimLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
        @NonNull LinearLayout layoutTips, @NonNull TextView tvTaskCount, @NonNull TextView tvTaskTips) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.layoutTips = layoutTips;
        this.tvTaskCount = tvTaskCount;
        this.tvTaskTips = tvTaskTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Either every lookup succeeds and a full binding is returned, or the method throws. It never
     * returns null.
     */
    @NonNull
    public static HomeTopTaskTipsAnimLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Each lookup sets id first, so a break leaves id naming the view that was not found.
            // For example, if layoutTips is absent, id holds R.id.layoutTips.
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layoutTips;
            LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutTips == null) {
                break missingId;
            }

            id = R.id.tvTaskCount;
            TextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskCount == null) {
                break missingId;
            }

            id = R.id.tvTaskTips;
            TextView tvTaskTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskTips == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast requires rootView to be a
            // ConstraintLayout.
            return new HomeTopTaskTipsAnimLayoutBinding((ConstraintLayout) rootView, ivBg, layoutTips, tvTaskCount,
                tvTaskTips);
        }
        // Turns the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
