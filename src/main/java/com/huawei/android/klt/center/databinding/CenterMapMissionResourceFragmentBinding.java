/*
 * Binds a ConstraintLayout root to four child views: a SimpleStateView, a RecyclerView, a
 * SmartRefreshLayout and a TextView. bind finds them in that order and builds the binding only if
 * every one is present; otherwise it throws a NullPointerException naming the missing id.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CenterMapMissionResourceFragmentBinding implements ViewBinding {
    public final SimpleStateView loadingView;
    public final TextView noData;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout rootView;

    public CenterMapMissionResourceFragmentBinding(ConstraintLayout rootView2, SimpleStateView loadingView2, RecyclerView recyclerView2, SmartRefreshLayout refreshLayout2, TextView noData2) {
        this.rootView = rootView2;
        this.loadingView = loadingView2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = refreshLayout2;
        this.noData = noData2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each id is searched under the root's children with findChildViewById. The four checks nest,
     * so a missing loading_view stops the search before recycler_view is tried.
     */
    public static CenterMapMissionResourceFragmentBinding bind(View rootView2) {
        int i = R.id.loading_view;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView2, i);
        if (simpleStateView != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, i);
            if (recyclerView2 != null) {
                i = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView2, i);
                if (smartRefreshLayout != null) {
                    i = R.id.tv_no_data;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
                    if (textView != null) {
                        // Casting the root throws ClassCastException if the layout's top view is
                        // not a ConstraintLayout.
                        return new CenterMapMissionResourceFragmentBinding((ConstraintLayout) rootView2, simpleStateView, recyclerView2, smartRefreshLayout, textView);
                    }
                }
            }
        }
        // i holds the last id tried, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
