/*
 * Binds a filter popup layout: a LocalShadowLayout root holding a RecyclerView for the filter
 * entries and two plain views above and below it. The inflate overloads create the tree from the
 * layout resource, optionally attach it to a parent, and then call bind. bind resolves the three
 * children in a fixed order and throws on the first one missing.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class HomePostFilterPopViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView filterRecyclerView;

    /**
     * Typed as a plain View, so any view class under view_shadow_bottom satisfies bind.
     */
    @NonNull
    public final View shadowBottomView;

    @NonNull
    public final View shadowTopView;

    @NonNull
    public final LocalShadowLayout rootLayout;

    public HomePostFilterPopViewBinding(@NonNull LocalShadowLayout rootView, @NonNull RecyclerView filterRecyclerView,
            @NonNull View shadowBottomView, @NonNull View shadowTopView) {
        this.rootLayout = rootView;
        this.filterRecyclerView = filterRecyclerView;
        this.shadowBottomView = shadowBottomView;
        this.shadowTopView = shadowTopView;
    }

    @Override
    @NonNull
    public LocalShadowLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomePostFilterPopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container-specific layout params until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePostFilterPopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; a non-null parent is used only so the inflater can produce
        // matching layout params, and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.home_post_filter_pop_view, parent, false);
        // A true attachToParent needs a non-null parent, because parent is dereferenced on the
        // next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePostFilterPopViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Order of checks is rv_filter, view_shadow_bottom, then view_shadow_top. If the
            // recycler view and either shadow view are missing, only rv_filter is named.
            id = R.id.rv_filter;
            RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (filterRecyclerView == null) {
                break missingId;
            }

            id = R.id.view_shadow_bottom;
            View shadowBottomView = ViewBindings.findChildViewById(rootView, id);
            if (shadowBottomView == null) {
                break missingId;
            }

            id = R.id.view_shadow_top;
            View shadowTopView = ViewBindings.findChildViewById(rootView, id);
            if (shadowTopView == null) {
                break missingId;
            }

            // rootView must be a LocalShadowLayout; any other root type fails this cast even when
            // all three children exist.
            return new HomePostFilterPopViewBinding((LocalShadowLayout) rootView, filterRecyclerView, shadowBottomView,
                    shadowTopView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
