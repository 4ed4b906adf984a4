/*
 * Binds the activity_exam_vouchers_all layout to typed fields: a no-data text view, a loading
 * state view, a list inside a refresh layout, a nested scroll view and a title bar. The usual path
 * is inflate(LayoutInflater), then inflate(inflater, parent, attach), then bind, and bind can also
 * be called on its own for a tree inflated elsewhere. bind creates an instance only when all six
 * children are found, so no field is ever left null; otherwise it throws NullPointerException
 * naming the missing ID.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityExamVouchersAllBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView examNodataTips;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerBoutiqueLive;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView searchNest;

    @NonNull
    public final KltTitleBar titleBar;

    /**
     * Only stores references and does no lookup or check, so a caller that skips bind must pass
     * views from one inflated tree itself.
     */
    public ActivityExamVouchersAllBinding(@NonNull ConstraintLayout rootView, @NonNull TextView examNodataTips, @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerBoutiqueLive, @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView searchNest, @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.examNodataTips = examNodataTips;
        this.loadingView = loadingView;
        this.recyclerBoutiqueLive = recyclerBoutiqueLive;
        this.refreshLayout = refreshLayout;
        this.searchNest = searchNest;
        this.titleBar = titleBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExamVouchersAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityExamVouchersAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets LayoutInflater build layout params from
        // the parent without adding the view. Attaching is done separately below, so the returned
        // root is always the layout root and never the parent.
        View ret = layoutInflater.inflate(R.layout.activity_exam_vouchers_all, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(ret);
        }
        return bind(ret);
    }

    @NonNull
    public static ActivityExamVouchersAllBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a check fails it still holds the ID of the
        // first missing view. The views are checked in constructor-parameter order.
        int id = R.id.exam_nodata_tips;
        TextView examNodataTips = (TextView) ViewBindings.findChildViewById(view, id);
        if (examNodataTips != null) {
            id = R.id.loadingView;
            SimpleStateView loadingView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
            if (loadingView != null) {
                id = R.id.recycler_boutique_live;
                RecyclerView recyclerBoutiqueLive = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerBoutiqueLive != null) {
                    id = R.id.refresh_layout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (refreshLayout != null) {
                        id = R.id.search_nest;
                        NestedScrollView searchNest = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (searchNest != null) {
                            id = R.id.title_bar;
                            KltTitleBar titleBar = (KltTitleBar) ViewBindings.findChildViewById(view, id);
                            if (titleBar != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with ClassCastException even when
                                // every child exists.
                                return new ActivityExamVouchersAllBinding((ConstraintLayout) view, examNodataTips, loadingView, recyclerBoutiqueLive, refreshLayout, searchNest, titleBar);
                            }
                        }
                    }
                }
            }
        }
        // Example: if exam_nodata_tips and loadingView are found but recycler_boutique_live is
        // not, id still equals R.id.recycler_boutique_live. The message then ends with that ID's
        // full resource name in package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
