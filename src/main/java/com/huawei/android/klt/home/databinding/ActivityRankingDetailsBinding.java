/*
 * Binds the activity_ranking_details layout to typed fields: a loading state view, two lists, a
 * refresh layout, a title bar, a filter text view and a plain cover view. inflate produces the
 * tree and passes its root to bind. bind resolves seven children by ID in constructor order, and
 * the holder exists only when all seven were found. The first missing child stops binding with a
 * NullPointerException that names its resource.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRankingDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleStateView loadingView;

    /**
     * Separate from rvPlate below; the two lists share a type and are told apart only by their
     * IDs, recycler_ranking and rv_plate.
     */
    @NonNull
    public final RecyclerView recyclerRanking;

    @NonNull
    public final RecyclerView rvPlate;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvFilterOrder;

    /**
     * Typed as plain View, so no cast is applied when it is found; any view class with the v_cover
     * ID satisfies bind.
     */
    @NonNull
    public final View vCover;

    public ActivityRankingDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerRanking, @NonNull RecyclerView rvPlate, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull KltTitleBar titleBar, @NonNull TextView tvFilterOrder, @NonNull View vCover) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerRanking = recyclerRanking;
        this.rvPlate = rvPlate;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
        this.tvFilterOrder = tvFilterOrder;
        this.vCover = vCover;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityRankingDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityRankingDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false at inflation, so viewGroup only provides layout params and the method
        // returns the inflated root either way.
        View root = layoutInflater.inflate(R.layout.activity_ranking_details, viewGroup, false);
        // Attaching requires a non-null viewGroup; null here leads to NullPointerException in
        // addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankingDetailsBinding bind(@NonNull View view) {
        // Seven nested lookups follow in a fixed order, and each reassigns id first. Whichever
        // lookup returns null first leaves its ID in id for the error message.
        int id = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
        if (simpleStateView != null) {
            id = R.id.recycler_ranking;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.rv_plate;
                RecyclerView plateRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (plateRecyclerView != null) {
                    id = R.id.smartRefreshLayout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (smartRefreshLayout != null) {
                        id = R.id.title_bar;
                        KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, id);
                        if (kltTitleBar != null) {
                            id = R.id.tv_filter_order;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.v_cover;
                                // Unlike the other lookups this result is not cast, matching the
                                // View-typed field.
                                View coverView = ViewBindings.findChildViewById(view, id);
                                if (coverView != null) {
                                    // Reached only after all seven checks pass. The root must also
                                    // be a ConstraintLayout, or the cast throws
                                    // ClassCastException.
                                    return new ActivityRankingDetailsBinding((ConstraintLayout) view, simpleStateView, recyclerView, plateRecyclerView, smartRefreshLayout, kltTitleBar, textView, coverView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the first five views present but tv_filter_order missing, id equals
        // R.id.tv_filter_order. The message names it, and v_cover is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
