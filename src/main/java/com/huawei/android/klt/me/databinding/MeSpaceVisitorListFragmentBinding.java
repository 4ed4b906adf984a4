/*
 * Binds the me_space_visitor_list_fragment layout: a FrameLayout root with loadingView, the
 * visitor RecyclerView, refreshLayout and viewLoadingBg. The inflate overloads lead into the
 * three-argument form, which inflates without attaching and passes the result to bind. bind
 * resolves each child by ID and feeds them to the constructor, throwing if any is missing.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MeSpaceVisitorListFragmentBinding implements ViewBinding {
    @NonNull
    public final SimpleStateView loadingView;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView visitorList;
    @NonNull
    public final RelativeLayout viewLoadingBg;

    /**
     * The parameter order differs from the field declaration order, because the list comes before
     * refreshLayout; bind passes its arguments in this same order.
     */
    public MeSpaceVisitorListFragmentBinding(@NonNull FrameLayout frameLayout, @NonNull SimpleStateView simpleStateView,
            @NonNull RecyclerView visitorList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout viewLoadingBg) {
        this.rootView = frameLayout;
        this.loadingView = simpleStateView;
        this.visitorList = visitorList;
        this.refreshLayout = refreshLayout;
        this.viewLoadingBg = viewLoadingBg;
    }

    @NonNull
    public static MeSpaceVisitorListFragmentBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so on a null result it holds the ID of the view that
        // failed, and the exception below reports it by resource name.
        int i = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, i);
        if (simpleStateView != null) {
            // The list's ID is rcv_visitor, although the field it fills is visitorList.
            i = R.id.rcv_visitor;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (smartRefreshLayout != null) {
                    i = R.id.view_loading_bg;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        // Casting the root to FrameLayout means a layout with a different root
                        // type fails here with ClassCastException.
                        return new MeSpaceVisitorListFragmentBinding((FrameLayout) view, simpleStateView, recyclerView,
                                smartRefreshLayout, relativeLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MeSpaceVisitorListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeSpaceVisitorListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated detached, so a non-null parent only provides layout params; when z
        // is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.me_space_visitor_list_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
