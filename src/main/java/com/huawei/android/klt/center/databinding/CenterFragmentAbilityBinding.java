/*
 * Inflates or binds a screen rooted at a RelativeLayout that combines three included layouts with
 * a SimpleStateView. For each include, bind finds the included root by id and immediately builds
 * that layout's own binding from it. Each child binding is therefore validated before the next
 * sibling is looked up. The finished binding exposes the child bindings rather than their root
 * views, giving callers typed access to views nested inside the includes.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class CenterFragmentAbilityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Three fields hold bindings built from included roots, not the included views themselves.
     */
    @NonNull
    public final CenterIncludeRecommendBinding includeNoPosition;

    @NonNull
    public final CenterFragmentAbilityDetailBinding layoutDetail;

    @NonNull
    public final CenterFragmentAbilityTitleBinding layoutTitle;

    @NonNull
    public final SimpleStateView stateLayout;

    public CenterFragmentAbilityBinding(@NonNull RelativeLayout rootView,
                                         @NonNull CenterIncludeRecommendBinding includeNoPosition,
                                         @NonNull CenterFragmentAbilityDetailBinding layoutDetail,
                                         @NonNull CenterFragmentAbilityTitleBinding layoutTitle,
                                         @NonNull SimpleStateView stateLayout) {
        this.rootView = rootView;
        this.includeNoPosition = includeNoPosition;
        this.layoutDetail = layoutDetail;
        this.layoutTitle = layoutTitle;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterFragmentAbilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterFragmentAbilityBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, and attachment is done by addView.
        // attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.center_fragment_ability, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterFragmentAbilityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // An include id that is absent throws with that id's name. Otherwise control moves
            // into the include's own bind before the next id is set.
            id = R.id.include_no_position;
            View includeNoPosition = ViewBindings.findChildViewById(rootView, id);
            if (includeNoPosition != null) {
                // The found view is passed as is. Whatever CenterIncludeRecommendBinding.bind
                // requires of it is checked here, before layout_detail is searched.
                CenterIncludeRecommendBinding includeNoData = CenterIncludeRecommendBinding.bind(includeNoPosition);
                id = R.id.layout_detail;
                View layoutDetail = ViewBindings.findChildViewById(rootView, id);
                if (layoutDetail != null) {
                    // CenterFragmentAbilityDetailBinding.bind needs tab_layout and view_pager
                    // inside the included view and casts it to LinearLayout. If either is missing,
                    // it throws there, naming tab_layout or view_pager rather than layout_detail.
                    CenterFragmentAbilityDetailBinding viewDetail = CenterFragmentAbilityDetailBinding.bind(layoutDetail);
                    id = R.id.layout_title;
                    View layoutTitle = ViewBindings.findChildViewById(rootView, id);
                    if (layoutTitle != null) {
                        CenterFragmentAbilityTitleBinding layoutViewTitle = CenterFragmentAbilityTitleBinding.bind(layoutTitle);
                        id = R.id.state_layout;
                        // The state view is a plain child, not an include, so it is stored as
                        // found without a nested binding.
                        SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
                        if (stateView != null) {
                            // The root is cast only after all four lookups and the three child
                            // binds succeed.
                            return new CenterFragmentAbilityBinding((RelativeLayout) rootView, includeNoData,
                                    viewDetail, layoutViewTitle, stateView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
