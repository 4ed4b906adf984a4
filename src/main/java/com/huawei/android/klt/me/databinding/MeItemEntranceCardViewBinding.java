/*
 * Binds an already-inflated entrance card. bind finds a LinearLayout group and an EntranceViewPage
 * pager under the root, then pairs them with the root cast to LinearLayout. If either view is
 * missing, the result is an exception naming its ID.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.widget.entrance.EntranceViewPage;

public final class MeItemEntranceCardViewBinding implements ViewBinding {

    /**
     * This is the view passed to bind, and the cast requires that root to be a LinearLayout.
     */
    public final LinearLayout rootLayout;

    public final LinearLayout viewPointsGroup;

    public final EntranceViewPage vpEntrancePager;

    public MeItemEntranceCardViewBinding(LinearLayout rootLayout, LinearLayout viewPointsGroup,
                                         EntranceViewPage vpEntrancePager) {
        this.rootLayout = rootLayout;
        this.viewPointsGroup = viewPointsGroup;
        this.vpEntrancePager = vpEntrancePager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeItemEntranceCardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // view_points_group is checked first, so when both children are absent the error names
            // it rather than vp_entrance_pager.
            id = R.id.view_points_group;
            LinearLayout viewPointsGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewPointsGroup == null) {
                break missingId;
            }

            id = R.id.vp_entrance_pager;
            EntranceViewPage vpEntrancePager = ViewBindings.findChildViewById(rootView, id);
            if (vpEntrancePager == null) {
                break missingId;
            }

            // Both lookups have succeeded at this point, so neither child field is null.
            return new MeItemEntranceCardViewBinding((LinearLayout) rootView, viewPointsGroup, vpEntrancePager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
