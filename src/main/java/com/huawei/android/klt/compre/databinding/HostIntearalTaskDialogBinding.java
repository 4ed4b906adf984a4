/*
 * Binds the views of the points task dialog layout to typed fields. inflate inflates the layout
 * and passes the root to bind. bind looks up the close button, the refresh layout, the task list
 * and the included wish panel by id, and binds the wish panel through its own binding class. If
 * any of these four views is absent, bind throws a NullPointerException naming the missing id, so
 * an instance exists only when all four were found.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Points task dialog: the paged task list in a refresh layout, or the wish panel when points are off.
 */
public final class HostIntearalTaskDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView taskRecyclerView;

    @NonNull
    public final HostIntearalMakeWishLayoutBinding layoutWish;

    private HostIntearalTaskDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView taskRecyclerView, @NonNull HostIntearalMakeWishLayoutBinding layoutWish) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.refreshLayout = refreshLayout;
        this.taskRecyclerView = taskRecyclerView;
        this.layoutWish = layoutWish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalTaskDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is done by
        // hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.host_intearal_task_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostIntearalTaskDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break out of this labelled block leaves id holding
        // the view that was not found, and the message below names it.
        missingId:
        {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.taskRecyclerView;
            RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (taskRecyclerView == null) {
                break missingId;
            }
            id = R.id.layoutWish;
            View layoutWishView = ViewBindings.findChildViewById(rootView, id);
            if (layoutWishView == null) {
                break missingId;
            }
            // The root of the included layout goes to the nested binding, which checks that
            // layout's own children.
            HostIntearalMakeWishLayoutBinding layoutWish = HostIntearalMakeWishLayoutBinding.bind(layoutWishView);
            // The cast requires the layout root to be a LinearLayout; bind on a view of another
            // type throws ClassCastException.
            return new HostIntearalTaskDialogBinding((LinearLayout) rootView, btnClose, refreshLayout, taskRecyclerView, layoutWish);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
