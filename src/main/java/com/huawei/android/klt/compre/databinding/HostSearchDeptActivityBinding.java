/*
 * Binds the host_search_dept_activity layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds nine required child views by id and stores them, with the
 * ConstraintLayout root, in final fields. The lookups run in a fixed order inside a labeled block.
 * The first one that comes back null ends the search and raises an exception naming that id.
 * Callers may also call bind on a root they inflated themselves, as long as it holds every listed
 * id.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * The type Host search dept activity binding.
 */
public final class HostSearchDeptActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout llSearchBar;

    /**
     * findChildViewById is generic, so if the view with this id is of another class, the
     * assignment in bind fails with ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvSelectAlready;

    @NonNull
    public final TextView tvSelectNum;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final LinearLayout viewDept;

    @NonNull
    public final RelativeLayout viewSelect;

    /**
     * Stores the views as given without checking them; bind is the path that ensures each argument
     * was found.
     */
    public HostSearchDeptActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
        @NonNull FrameLayout frameLayout, @NonNull LinearLayout llSearchBar, @NonNull KltTitleBar titleBar,
        @NonNull TextView tvSelectAlready, @NonNull TextView tvSelectNum, @NonNull TextView tvTip,
        @NonNull LinearLayout viewDept, @NonNull RelativeLayout viewSelect) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.frameLayout = frameLayout;
        this.llSearchBar = llSearchBar;
        this.titleBar = titleBar;
        this.tvSelectAlready = tvSelectAlready;
        this.tvSelectNum = tvSelectNum;
        this.tvTip = tvTip;
        this.viewDept = viewDept;
        this.viewSelect = viewSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate host search dept activity binding.
     *
     * @param inflater the inflater
     * @return the host search dept activity binding
     */
    @NonNull
    public static HostSearchDeptActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attachment, so the root comes back detached from any
        // view tree.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate host search dept activity binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the host search dept activity binding
     */
    @NonNull
    public static HostSearchDeptActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
        // itself rather than the parent, and bind gets the right view. A non-null parent still
        // supplies layout params for the root.
        View root = inflater.inflate(R.layout.host_search_dept_activity, parent, false);
        // If attachToParent is true and parent is null, the call to parent.addView throws
        // NullPointerException, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind host search dept activity binding.
     *
     * @param rootView the root view
     * @return the host search dept activity binding
     */
    @NonNull
    public static HostSearchDeptActivityBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so a missing view can be reported by name.
        int id;
        // Breaking out of this label skips the return and lands on the throw below; passing every
        // check returns instead, so the throw runs only when a view is missing.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.framelayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // Example: if btn_confirm and framelayout are found but ll_search_bar is not, the
            // break happens here with id equal to R.id.ll_search_bar. The message names that
            // resource, and the later views are never looked up.
            id = R.id.ll_search_bar;
            LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_select_already;
            TextView tvSelectAlready = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAlready == null) {
                break missingId;
            }

            id = R.id.tv_select_num;
            TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectNum == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.view_dept;
            LinearLayout viewDept = ViewBindings.findChildViewById(rootView, id);
            if (viewDept == null) {
                break missingId;
            }

            id = R.id.view_select;
            RelativeLayout viewSelect = ViewBindings.findChildViewById(rootView, id);
            if (viewSelect == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new HostSearchDeptActivityBinding((ConstraintLayout) rootView, btnConfirm, frameLayout, llSearchBar,
                titleBar, tvSelectAlready, tvSelectNum, tvTip, viewDept, viewSelect);
        }
        // Turns the numeric id into its package:type/entry resource name so the exception message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
