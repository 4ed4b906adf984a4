/*
 * Binds an inflated card view, whose root must be a LinearLayout, to typed references for its
 * points group and its MyTaskViewPage pager. bind looks up both children in a fixed order. It
 * either returns a filled binding or throws an exception naming the first view it could not find.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.task.widget.MyTaskViewPage;

public final class CenterItemMyTaskCardViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout viewPointsGroup;

    @NonNull
    public final MyTaskViewPage vpEntrancePager;

    public CenterItemMyTaskCardViewBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout viewPointsGroup,
                                           @NonNull MyTaskViewPage vpEntrancePager) {
        this.rootView = rootView;
        this.viewPointsGroup = viewPointsGroup;
        this.vpEntrancePager = vpEntrancePager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterItemMyTaskCardViewBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress. When a lookup returns null,
        // control falls out of the block and the error names that view; for example, a missing
        // pager leaves id at R.id.vp_entrance_pager.
        int id;
        missingId:
        {
            id = R.id.view_points_group;
            LinearLayout viewPointsGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewPointsGroup != null) {
                id = R.id.vp_entrance_pager;
                MyTaskViewPage vpEntrancePager = ViewBindings.findChildViewById(rootView, id);
                if (vpEntrancePager != null) {
                    // The root is cast rather than looked up, so a root of any other type throws
                    // ClassCastException here.
                    return new CenterItemMyTaskCardViewBinding((LinearLayout) rootView, viewPointsGroup, vpEntrancePager);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
