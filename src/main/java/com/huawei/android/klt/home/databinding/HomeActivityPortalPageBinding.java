/*
 * Binds home_activity_portal_page: a LinearLayout root holding a KltTitleBar, a SmartRefreshLayout
 * and a FrameLayout. inflate produces the root, and bind finds layout_portal_page, refresh_layout
 * and title_bar in that order, throwing a NullPointerException on the first one that is absent.
 * Otherwise the three views and the root are kept in final public fields for the caller to use.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeActivityPortalPageBinding implements ViewBinding {
    public final FrameLayout layoutPortalPage;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout rootView;
    public final KltTitleBar titleBar;

    public HomeActivityPortalPageBinding(LinearLayout rootView, FrameLayout layoutPortalPage, SmartRefreshLayout refreshLayout, KltTitleBar titleBar) {
        this.rootView = rootView;
        this.layoutPortalPage = layoutPortalPage;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Single-argument form: with no parent, the returned root gets no layout params from a
     * container and is not attached.
     */
    public static HomeActivityPortalPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. Passing false together with a parent still lets
     * the inflater read layout params from it without attaching.
     */
    public static HomeActivityPortalPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_activity_portal_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run frame layout, then refresh layout, then title bar. For example, with the refresh
     * layout missing, id stays R.id.refresh_layout and the exception names it. A root that is not
     * a LinearLayout fails the cast.
     */
    public static HomeActivityPortalPageBinding bind(View rootView) {
        int id = R.id.layout_portal_page;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.refresh_layout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout != null) {
                id = R.id.title_bar;
                KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(rootView, id);
                if (kltTitleBar != null) {
                    return new HomeActivityPortalPageBinding((LinearLayout) rootView, frameLayout, smartRefreshLayout, kltTitleBar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
