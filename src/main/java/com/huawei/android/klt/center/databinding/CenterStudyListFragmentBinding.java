/*
 * Inflates or binds a FrameLayout-rooted layout containing a SimpleStateView, a SmartRefreshLayout
 * and a KltGridRecyclerView. Both inflate overloads inflate center_study_list_fragment and
 * delegate to bind. bind finds the three children in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CenterStudyListFragmentBinding implements ViewBinding {
    public final SimpleStateView loadingView;
    public final SmartRefreshLayout refreshLayout;
    public final FrameLayout rootView;
    public final KltGridRecyclerView studyList;

    public CenterStudyListFragmentBinding(FrameLayout rootView2, SimpleStateView loadingView2, SmartRefreshLayout refreshLayout2, KltGridRecyclerView studyList2) {
        this.rootView = rootView2;
        this.loadingView = loadingView2;
        this.refreshLayout = refreshLayout2;
        this.studyList = studyList2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached with no parent, so the root has no layout params derived from a parent.
     */
    public static CenterStudyListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, because addView is called on it.
     */
    public static CenterStudyListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent shape the layout params,
        // while the explicit addView below decides whether the root is attached.
        View root = inflater.inflate(R.layout.center_study_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The three nested checks run loadingView, then refresh_layout, then study_list; each later
     * lookup happens only after the earlier one succeeded.
     */
    public static CenterStudyListFragmentBinding bind(View rootView2) {
        int i = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView2, i);
        if (simpleStateView != null) {
            i = R.id.refresh_layout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView2, i);
            if (smartRefreshLayout != null) {
                i = R.id.study_list;
                KltGridRecyclerView kltGridRecyclerView = (KltGridRecyclerView) ViewBindings.findChildViewById(rootView2, i);
                if (kltGridRecyclerView != null) {
                    // The FrameLayout cast throws ClassCastException if the root is another type.
                    return new CenterStudyListFragmentBinding((FrameLayout) rootView2, simpleStateView, smartRefreshLayout, kltGridRecyclerView);
                }
            }
        }
        // i names the id whose lookup just returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
