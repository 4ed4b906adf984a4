/*
 * Holds typed references to the children of a RelativeLayout-rooted view tree. Only bind is
 * offered, so instances come from a tree that already exists, such as the lay_all child that
 * HomeExerciseKnowledgeDialogBinding.bind passes in. Children are looked up in declaration order,
 * and the first absent id aborts with an exception that carries its resource name.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeExerciseKnowledgeDialogAllBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Same object as rootView, because bind fills both from the root it is given, so changes
     * through either reference affect one view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout llBtn;

    @NonNull
    public final SimpleStateView loadingViewAll;

    @NonNull
    public final SmartRefreshLayout refreshAll;

    @NonNull
    public final RelativeLayout rlHistory;

    @NonNull
    public final RecyclerView rvAllKnowledge;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final ShapeTextView tvConfirm;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvReset;

    /**
     * Assigns fields as given; bind passes the root twice, once as rootView and once as
     * rootLayout.
     */
    public HomeExerciseKnowledgeDialogAllBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout llBtn, @NonNull SimpleStateView loadingViewAll,
            @NonNull SmartRefreshLayout refreshAll, @NonNull RelativeLayout rlHistory,
            @NonNull RecyclerView rvAllKnowledge, @NonNull RecyclerView rvHistory,
            @NonNull ShapeTextView tvConfirm, @NonNull TextView tvHistory, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.rootLayout = rootLayout;
        this.llBtn = llBtn;
        this.loadingViewAll = loadingViewAll;
        this.refreshAll = refreshAll;
        this.rlHistory = rlHistory;
        this.rvAllKnowledge = rvAllKnowledge;
        this.rvHistory = rvHistory;
        this.tvConfirm = tvConfirm;
        this.tvHistory = tvHistory;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Ten children are found by id. The root itself is taken as rootLayout with no id check, so
     * that step can only fail by a cast, not by a missing view.
     */
    @NonNull
    public static HomeExerciseKnowledgeDialogAllBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException after iv_delete is found but before ll_btn is checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.ll_btn;
            RelativeLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.loadingView_all;
            SimpleStateView loadingViewAll = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewAll == null) {
                break missingId;
            }

            id = R.id.refresh_all;
            SmartRefreshLayout refreshAll = ViewBindings.findChildViewById(rootView, id);
            if (refreshAll == null) {
                break missingId;
            }

            id = R.id.rl_history;
            RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
            if (rlHistory == null) {
                break missingId;
            }

            id = R.id.rv_all_knowledge;
            RecyclerView rvAllKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (rvAllKnowledge == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // Reaching here means all ten looked-up children were found; the root is cast again
            // for rootView.
            return new HomeExerciseKnowledgeDialogAllBinding((RelativeLayout) rootView, ivDelete, rootLayout, llBtn,
                    loadingViewAll, refreshAll, rlHistory, rvAllKnowledge, rvHistory, tvConfirm, tvHistory, tvReset);
        }
        // id still holds the last id tried, which is the missing one. For example, a tree lacking
        // rv_history yields a message with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
