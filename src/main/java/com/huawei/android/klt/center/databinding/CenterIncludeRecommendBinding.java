/*
 * Binds a sub-layout whose NestedScrollView root contains a LinearLayout, a KltGridRecyclerView
 * and a TextView. Only bind is provided, so it must be applied to an existing view. It throws a
 * NullPointerException naming the first of ll_no_position, position_list or tv_tip_no_position
 * that it cannot find.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;

public final class CenterIncludeRecommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llNoPosition;
    @NonNull
    public final KltGridRecyclerView positionList;
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final TextView tvTipNoPosition;

    public CenterIncludeRecommendBinding(@NonNull NestedScrollView nestedScrollView,
                                          @NonNull LinearLayout linearLayout,
                                          @NonNull KltGridRecyclerView kltGridRecyclerView,
                                          @NonNull TextView textView) {
        this.rootView = nestedScrollView;
        this.llNoPosition = linearLayout;
        this.positionList = kltGridRecyclerView;
        this.tvTipNoPosition = textView;
    }

    @NonNull
    public static CenterIncludeRecommendBinding bind(@NonNull View view) {
        int i = R.id.ll_no_position;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.position_list;
            // The view is cast to the custom KltGridRecyclerView type, so a plain RecyclerView
            // with this ID would fail with ClassCastException.
            KltGridRecyclerView kltGridRecyclerView = (KltGridRecyclerView) ViewBindings.findChildViewById(view, i);
            if (kltGridRecyclerView != null) {
                i = R.id.tv_tip_no_position;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The root is cast to NestedScrollView only after all three children are
                    // found; any other root type throws ClassCastException.
                    return new CenterIncludeRecommendBinding((NestedScrollView) view,
                            linearLayout, kltGridRecyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
