/*
 * Connects the host_select_fragment layout to typed fields. inflate creates the tree and defers to
 * bind, which resolves ten required children by id, in declaration order, and wraps them with the
 * ConstraintLayout root. A missing child stops the lookups at once and comes out as a
 * NullPointerException carrying that child's resource name. A layout edit that drops or renames
 * one of these ids therefore fails at bind time.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * The type Host select fragment binding.
 */
public final class HostSelectFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    /**
     * A view with this id that is not a CheckBox makes bind throw ClassCastException rather than
     * the missing-view exception.
     */
    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final RecyclerView listDept;

    @NonNull
    public final LinearLayout llSearchBar;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvDept;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final RelativeLayout viewSelect;

    /**
     * Typed as plain View, so bind accepts any view class that has the id view_space.
     */
    @NonNull
    public final View viewSpace;

    /**
     * The argument order matches the lookup order in bind; the constructor itself accepts any
     * values without checks.
     */
    public HostSelectFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
        @NonNull CheckBox cbSelectAll, @NonNull RecyclerView listDept, @NonNull LinearLayout llSearchBar,
        @NonNull SimpleStateView loadingView, @NonNull KltTitleBar titleBar, @NonNull TextView tvDept,
        @NonNull TextView tvTip, @NonNull RelativeLayout viewSelect, @NonNull View viewSpace) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbSelectAll = cbSelectAll;
        this.listDept = listDept;
        this.llSearchBar = llSearchBar;
        this.loadingView = loadingView;
        this.titleBar = titleBar;
        this.tvDept = tvDept;
        this.tvTip = tvTip;
        this.viewSelect = viewSelect;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate host select fragment binding.
     *
     * @param inflater the inflater
     * @return the host select fragment binding
     */
    @NonNull
    public static HostSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is not yet part of any
        // hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate host select fragment binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the host select fragment binding
     */
    @NonNull
    public static HostSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by hand afterwards so that the view
        // passed to bind is the inflated root, not the parent.
        View root = inflater.inflate(R.layout.host_select_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; that case needs a non-null parent, or this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind host select fragment binding.
     *
     * @param rootView the root view
     * @return the host select fragment binding
     */
    @NonNull
    public static HostSelectFragmentBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so a missing view can be reported by name.
        int id;
        // Each lookup that succeeds falls through to the next; the return inside the block is the
        // only way out without throwing.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Example: with btn_confirm present but no cb_select_all, control breaks here while id
            // is R.id.cb_select_all. The message reports cb_select_all, and list_dept through
            // view_space are never looked up.
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.list_dept;
            RecyclerView listDept = ViewBindings.findChildViewById(rootView, id);
            if (listDept == null) {
                break missingId;
            }

            id = R.id.ll_search_bar;
            LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBar == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_dept;
            TextView tvDept = ViewBindings.findChildViewById(rootView, id);
            if (tvDept == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.view_select;
            RelativeLayout viewSelect = ViewBindings.findChildViewById(rootView, id);
            if (viewSelect == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // rootView is cast only after all ten checks pass, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new HostSelectFragmentBinding((ConstraintLayout) rootView, btnConfirm, cbSelectAll, listDept,
                llSearchBar, loadingView, titleBar, tvDept, tvTip, viewSelect, viewSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type used to report a missing required view; the name joined
        // to the message comes from the id held at the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
