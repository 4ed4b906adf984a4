/*
 * Inflates or binds a FrameLayout holding a SimpleStateView, a SmartRefreshLayout and a
 * KltGridRecyclerView, found by loadingView, refresh_layout and study_list. inflate builds the
 * tree from center_fragment_ability_detail_recommend and then calls bind. bind checks the three
 * children in that order and constructs the binding only when all exist. Otherwise it throws,
 * naming the first missing id.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CenterFragmentAbilityDetailRecommendBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final KltGridRecyclerView studyList;

    /**
     * Stores the views as given, without checks. Presence and type are verified only in bind.
     */
    public CenterFragmentAbilityDetailRecommendBinding(@NonNull FrameLayout rootView,
                                                        @NonNull SimpleStateView loadingView,
                                                        @NonNull SmartRefreshLayout refreshLayout, @NonNull KltGridRecyclerView studyList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.studyList = studyList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterFragmentAbilityDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterFragmentAbilityDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. attachToParent true adds the root to parent
        // afterwards, so it requires a non-null parent.
        View root = inflater.inflate(R.layout.center_fragment_ability_detail_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterFragmentAbilityDetailRecommendBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This id is loadingView in camel case, a different resource from the loading_view id
            // used in CenterAbilityItemBinding. Renaming it in the layout means changing this
            // reference too.
            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.study_list;
                    // The result type is inferred from the assignment, so a view with this id but
                    // another class throws ClassCastException rather than the missing-view
                    // exception.
                    KltGridRecyclerView studyList = ViewBindings.findChildViewById(rootView, id);
                    if (studyList != null) {
                        // The cast to FrameLayout comes after all three lookups, so a wrongly
                        // typed root is reported only once every child was found.
                        return new CenterFragmentAbilityDetailRecommendBinding((FrameLayout) rootView, loadingView,
                                refreshLayout, studyList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
