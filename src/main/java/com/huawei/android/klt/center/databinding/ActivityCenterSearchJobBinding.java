/*
 * Binds the activity_center_search_job layout: a FrameLayout root with seven checked child views,
 * among them a SmartRefreshLayout, a RecommendJobView and a SimpleStateView. Both inflate
 * overloads end in bind, which looks the views up one by one and keeps the last id tried. It
 * throws, naming that id, as soon as a view is absent, and builds the binding only when all seven
 * are found.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.widget.RecommendJobView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_center_search_job.xml.
 */
public final class ActivityCenterSearchJobBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView bestMatchText;

    @NonNull
    public final LinearLayout recommendLayout;

    @NonNull
    public final TextView recommendTitle;

    @NonNull
    public final RecommendJobView recommendView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SimpleStateView stateView;

    /**
     * Every argument is stored as given in a public final field, so callers reach views directly,
     * for example as binding.refreshLayout.
     */
    public ActivityCenterSearchJobBinding(@NonNull FrameLayout rootView, @NonNull TextView bestMatchText,
            @NonNull LinearLayout recommendLayout, @NonNull TextView recommendTitle,
            @NonNull RecommendJobView recommendView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SimpleStateView stateView) {
        this.rootView = rootView;
        this.bestMatchText = bestMatchText;
        this.recommendLayout = recommendLayout;
        this.recommendTitle = recommendTitle;
        this.recommendView = recommendView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }

    /**
     * Returns the FrameLayout type rather than View, so callers get the concrete root without a
     * cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCenterSearchJobBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves placing the root to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCenterSearchJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching happens on the next lines, and only when
        // asked. This keeps root pointing at the inflated view, because inflating with attach set
        // would return the parent instead.
        View root = inflater.inflate(R.layout.activity_center_search_job, parent, false);
        // When attachToParent is true, parent must not be null, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCenterSearchJobBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in a fixed order, so if several views are absent, only the first one in
            // this order is reported.
            id = R.id.best_match_text;
            TextView bestMatchText = ViewBindings.findChildViewById(rootView, id);
            if (bestMatchText == null) {
                break missingId;
            }
            id = R.id.recommend_layout;
            LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendLayout == null) {
                break missingId;
            }
            id = R.id.recommend_title;
            TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendTitle == null) {
                break missingId;
            }
            id = R.id.recommend_view;
            // The lookup result is cast to RecommendJobView on assignment. The layout must declare
            // that type or a subclass at this id, or a ClassCastException is thrown.
            RecommendJobView recommendView = ViewBindings.findChildViewById(rootView, id);
            if (recommendView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.state_view;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            // The root cast requires a FrameLayout at the top of the layout.
            return new ActivityCenterSearchJobBinding((FrameLayout) rootView, bestMatchText, recommendLayout,
                    recommendTitle, recommendView, recyclerView, refreshLayout, stateView);
        }
        // Reached only through a break, with id holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
