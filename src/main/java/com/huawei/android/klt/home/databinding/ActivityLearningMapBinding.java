/*
 * Binds the activity_learning_map layout to typed fields for a loading state view, a list, a
 * refresh layout and a title bar. Both inflate overloads end in bind, which checks each required
 * child by ID and returns a fully populated instance. If a child is missing, bind throws
 * NullPointerException before any instance is created.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityLearningMapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerBoutiqueLive;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final KltTitleBar titleBar;

    public ActivityLearningMapBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerBoutiqueLive, @NonNull SmartRefreshLayout refreshLayout, @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerBoutiqueLive = recyclerBoutiqueLive;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLearningMapBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLearningMapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is passed as false, so viewGroup only shapes the layout params, and the layout
        // root, not the parent, is what bind receives.
        View root = layoutInflater.inflate(R.layout.activity_learning_map, viewGroup, false);
        // Callers asking to attach must supply a non-null viewGroup; a null one fails with
        // NullPointerException in addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLearningMapBinding bind(@NonNull View view) {
        // ViewBindings.findChildViewById looks among the children of the given view, and each
        // lookup must succeed before the next is tried. The ID order is loadingView,
        // recycler_boutique_live, refresh_layout, title_bar.
        int id = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
        if (simpleStateView != null) {
            id = R.id.recycler_boutique_live;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (smartRefreshLayout != null) {
                    id = R.id.title_bar;
                    KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, id);
                    if (kltTitleBar != null) {
                        // Reached only when all four lookups returned non-null. The root must also
                        // be a ConstraintLayout, or the cast throws ClassCastException.
                        return new ActivityLearningMapBinding((ConstraintLayout) view, simpleStateView, recyclerView, smartRefreshLayout, kltTitleBar);
                    }
                }
            }
        }
        // id holds the last ID tried. Example: with loadingView missing, the first check fails at
        // once and the message names loadingView, even if other views are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
