/*
 * Binds the views of the home_filter_search_result_activity layout, a ConstraintLayout root
 * holding a title bar, a MagicIndicator, filter, sort and VIP controls, a SmartRefreshLayout with
 * a RecyclerView, a state view, a search feedback area and a cover view. Either inflate method
 * builds the root from that layout, optionally adds it to a parent, and hands it to bind. bind
 * finds twenty-three children by id in a fixed order, stopping at the first one absent. Only when
 * all are found does it cast the root and call the constructor. The resulting fields are final, so
 * a binding keeps pointing at the views found at bind time.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeFilterSearchResultActivityBinding implements ViewBinding {
    /**
     * The inflated or passed-in root itself, narrowed to ConstraintLayout; getRoot returns exactly
     * this object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTextFilter;

    @NonNull
    public final FrameLayout historyContainer;

    @NonNull
    public final RecyclerView homeRecyclerView;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final ImageView ivVip;

    /**
     * Layer is a ConstraintLayout helper and still a View, so bind finds it by id exactly like the
     * ordinary children.
     */
    @NonNull
    public final Layer lContent;

    /**
     * This field and the three after it cover the search feedback area. Each is found by its own
     * id anywhere under the root, so binding does not depend on how they nest inside one another.
     */
    @NonNull
    public final KltShadowLayout layoutSearchFeedback;

    @NonNull
    public final FrameLayout layoutSearchFeedbackMain;

    @NonNull
    public final ImageView layoutSearchFeedbackNo;

    @NonNull
    public final ImageView layoutSearchFeedbackYes;

    /**
     * A SmartRefreshLayout from the third-party refresh library; bind treats it like any other
     * View and sets up nothing on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout sllFilter;

    @NonNull
    public final LinearLayout sllNew;

    @NonNull
    public final LinearLayout sllVip;

    /**
     * Same SimpleStateView type that HomeFragmentAllPostBinding exposes as loadingView, but found
     * here under the id stateView.
     */
    @NonNull
    public final SimpleStateView stateView;

    /**
     * Typed as MagicIndicator, not a platform tab widget, so code using this field must go through
     * that library's API.
     */
    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvNumberFilter;

    @NonNull
    public final TextView tvVip;

    @NonNull
    public final View vCover;

    /**
     * Copies the references into final fields without validating them; bind is where the presence
     * of every view is established.
     */
    public HomeFilterSearchResultActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flTextFilter, @NonNull FrameLayout historyContainer,
            @NonNull RecyclerView homeRecyclerView, @NonNull ImageView ivFilter, @NonNull ImageView ivSort,
            @NonNull ImageView ivVip, @NonNull Layer lContent,
            @NonNull KltShadowLayout layoutSearchFeedback, @NonNull FrameLayout layoutSearchFeedbackMain,
            @NonNull ImageView layoutSearchFeedbackNo, @NonNull ImageView layoutSearchFeedbackYes,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout sllFilter,
            @NonNull LinearLayout sllNew, @NonNull LinearLayout sllVip, @NonNull SimpleStateView stateView,
            @NonNull MagicIndicator tabLayout, @NonNull KltTitleBar titleBar, @NonNull TextView tvFilter,
            @NonNull TextView tvNew, @NonNull TextView tvNumberFilter, @NonNull TextView tvVip,
            @NonNull View vCover) {
        this.rootView = rootView;
        this.flTextFilter = flTextFilter;
        this.historyContainer = historyContainer;
        this.homeRecyclerView = homeRecyclerView;
        this.ivFilter = ivFilter;
        this.ivSort = ivSort;
        this.ivVip = ivVip;
        this.lContent = lContent;
        this.layoutSearchFeedback = layoutSearchFeedback;
        this.layoutSearchFeedbackMain = layoutSearchFeedbackMain;
        this.layoutSearchFeedbackNo = layoutSearchFeedbackNo;
        this.layoutSearchFeedbackYes = layoutSearchFeedbackYes;
        this.refreshLayout = refreshLayout;
        this.sllFilter = sllFilter;
        this.sllNew = sllNew;
        this.sllVip = sllVip;
        this.stateView = stateView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvFilter = tvFilter;
        this.tvNew = tvNew;
        this.tvNumberFilter = tvNumberFilter;
        this.tvVip = tvVip;
        this.vCover = vCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFilterSearchResultActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Each id is stored before its lookup, so at the break id names the view that failed;
            // for example, if fl_text_filter exists but history_container does not, id ends as
            // R.id.history_container.
            id = R.id.fl_text_filter;
            // The lookup's generic type is fixed by this assignment, so a view with this id but
            // another class throws ClassCastException here rather than returning null.
            FrameLayout flTextFilter = ViewBindings.findChildViewById(rootView, id);
            if (flTextFilter == null) {
                break missingId;
            }

            id = R.id.history_container;
            FrameLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) {
                break missingId;
            }

            id = R.id.home_recycler_view;
            RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeRecyclerView == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.l_content;
            Layer lContent = ViewBindings.findChildViewById(rootView, id);
            if (lContent == null) {
                break missingId;
            }

            id = R.id.layout_search_feedback;
            KltShadowLayout layoutSearchFeedback = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchFeedback == null) {
                break missingId;
            }

            id = R.id.layout_search_feedback_main;
            FrameLayout layoutSearchFeedbackMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchFeedbackMain == null) {
                break missingId;
            }

            id = R.id.layout_search_feedback_no;
            ImageView layoutSearchFeedbackNo = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchFeedbackNo == null) {
                break missingId;
            }

            id = R.id.layout_search_feedback_yes;
            ImageView layoutSearchFeedbackYes = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchFeedbackYes == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.sll_filter;
            LinearLayout sllFilter = ViewBindings.findChildViewById(rootView, id);
            if (sllFilter == null) {
                break missingId;
            }

            id = R.id.sll_new;
            LinearLayout sllNew = ViewBindings.findChildViewById(rootView, id);
            if (sllNew == null) {
                break missingId;
            }

            id = R.id.sll_vip;
            LinearLayout sllVip = ViewBindings.findChildViewById(rootView, id);
            if (sllVip == null) {
                break missingId;
            }

            // This resource id is written in camelCase while most of its neighbours are
            // snake_case; the constant must match the layout exactly.
            id = R.id.stateView;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // R ids are shared across the module, and HomeFilterPopViewBinding also looks up
            // tv_new. That causes no mix-up, because the search is confined to the views under
            // this rootView.
            id = R.id.tv_new;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tv_number_filter;
            TextView tvNumberFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberFilter == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            // Runs only after all twenty-three lookups succeed; a root of any other class fails on
            // this cast with ClassCastException.
            return new HomeFilterSearchResultActivityBinding((ConstraintLayout) rootView, flTextFilter,
                    historyContainer, homeRecyclerView, ivFilter, ivSort, ivVip, lContent, layoutSearchFeedback,
                    layoutSearchFeedbackMain, layoutSearchFeedbackNo, layoutSearchFeedbackYes, refreshLayout,
                    sllFilter, sllNew, sllVip, stateView, tabLayout, titleBar, tvFilter, tvNew, tvNumberFilter,
                    tvVip, vCover);
        }
        // getResourceName turns the stored numeric id into its full resource name, so the message
        // points at the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeFilterSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attach, so the root is inflated with no parent LayoutParams
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFilterSearchResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always given to the inflater, so inflate returns the layout's own root rather
        // than the parent. The parent, when present, still supplies the LayoutParams type used
        // while inflating.
        View root = inflater.inflate(R.layout.home_filter_search_result_activity, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if it throws, a root already added here stays in the
        // parent.
        return bind(root);
    }
}
