/*
 * Holds typed references to the views of the home_main_managers_fragment layout, so callers can
 * use them without repeated lookups. Callers either call inflate, which builds the layout and
 * hands its root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required child id in a fixed order and throws on the first one that is absent. Two included
 * sections are wrapped in their own binding objects, and HomeManagersDepartmentalTaskBinding.bind
 * runs its own checks during this bind. Every field is final and is set once by the constructor.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing the
 * concrete view types held here.
 */
public final class HomeMainManagersFragmentBinding implements ViewBinding {
    /**
     * The inflated layout root. bind casts it to ConstraintLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * When built by bind, this is the root view itself, not a separate child, so it refers to the
     * same object as rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView imgDepartmentLeft;

    @NonNull
    public final ImageView imgDepartmentRight;

    @NonNull
    public final ImageView ivRankSort;

    @NonNull
    public final LinearLayout linearUserTip;

    @NonNull
    public final LinearLayout llAccumulated;

    @NonNull
    public final LinearLayout llDepartment;

    /**
     * One of two SimpleStateView fields; the other is stateViewRank. They are resolved from
     * different ids and are distinct views.
     */
    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlTaskLayout;

    /**
     * A binding over an included section rather than a raw view. Its own fields are resolved by
     * HomeManagersDepartmentalTaskBinding.bind while this class's bind runs.
     */
    @NonNull
    public final HomeManagersDepartmentalTaskBinding rootDepartmental;

    /**
     * A binding built by HomeManagersLearingTaskBinding.bind from the view found at root_task.
     */
    @NonNull
    public final HomeManagersLearingTaskBinding rootTask;

    @NonNull
    public final RecyclerView rvManagerRank;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SimpleStateView stateViewRank;

    @NonNull
    public final TextView tvAccumulatedShow;

    @NonNull
    public final TextView tvDeptRank;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvManagerTaskTitle;

    @NonNull
    public final TextView tvSchoolCreateDate;

    @NonNull
    public final TextView tvTaskRank;

    @NonNull
    public final TextView tvTaskSummarize;

    @NonNull
    public final TextView tvUpdateDate;

    @NonNull
    public final TextView tvUserName;

    public HomeMainManagersFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                                            @NonNull ConstraintLayout constraintLayout,
                                            @NonNull CoordinatorLayout coordinatorLayout,
                                            @NonNull ImageView imgDepartmentLeft, @NonNull ImageView imgDepartmentRight,
                                            @NonNull ImageView ivRankSort, @NonNull LinearLayout linearUserTip,
                                            @NonNull LinearLayout llAccumulated, @NonNull LinearLayout llDepartment,
                                            @NonNull SimpleStateView loadingView,
                                            @NonNull SmartRefreshLayout refreshLayout,
                                            @NonNull RelativeLayout rlTaskLayout,
                                            @NonNull HomeManagersDepartmentalTaskBinding rootDepartmental,
                                            @NonNull HomeManagersLearingTaskBinding rootTask,
                                            @NonNull RecyclerView rvManagerRank, @NonNull NestedScrollView scrollView,
                                            @NonNull SimpleStateView stateViewRank,
                                            @NonNull TextView tvAccumulatedShow, @NonNull TextView tvDeptRank,
                                            @NonNull TextView tvGroupName, @NonNull TextView tvManagerTaskTitle,
                                            @NonNull TextView tvSchoolCreateDate, @NonNull TextView tvTaskRank,
                                            @NonNull TextView tvTaskSummarize, @NonNull TextView tvUpdateDate,
                                            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.constraintLayout = constraintLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.imgDepartmentLeft = imgDepartmentLeft;
        this.imgDepartmentRight = imgDepartmentRight;
        this.ivRankSort = ivRankSort;
        this.linearUserTip = linearUserTip;
        this.llAccumulated = llAccumulated;
        this.llDepartment = llDepartment;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.rlTaskLayout = rlTaskLayout;
        this.rootDepartmental = rootDepartmental;
        this.rootTask = rootTask;
        this.rvManagerRank = rvManagerRank;
        this.scrollView = scrollView;
        this.stateViewRank = stateViewRank;
        this.tvAccumulatedShow = tvAccumulatedShow;
        this.tvDeptRank = tvDeptRank;
        this.tvGroupName = tvGroupName;
        this.tvManagerTaskTitle = tvManagerTaskTitle;
        this.tvSchoolCreateDate = tvSchoolCreateDate;
        this.tvTaskRank = tvTaskRank;
        this.tvTaskSummarize = tvTaskSummarize;
        this.tvUpdateDate = tvUpdateDate;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns the view that bind received, which is the top of the inflated layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, so the root gets no layout params from a parent and is left
     * detached.
     */
    @NonNull
    public static HomeMainManagersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it.
     */
    @NonNull
    public static HomeMainManagersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is passed only so the root receives layout params that suit it. Attaching is
        // deferred to the explicit addView below, so bind runs on the same root either way.
        View root = inflater.inflate(R.layout.home_main_managers_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if any required child id is missing from the layout just
        // inflated.
        return bind(root);
    }

    /**
     * Resolves every field from rootView, which can come from inflate or from any view tree
     * already built from the same layout.
     */
    @NonNull
    public static HomeMainManagersFragmentBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was not found,
        // and the code after the block turns it into the error message.
        int id;
        // A labeled block used as a jump target. Each failed lookup breaks out, skipping the
        // return and falling through to the throw. Example: if img_department_left is absent, id
        // equals R.id.img_department_left at the break, and the message reports that resource
        // name.
        missingId: {
            // The lookup order below decides which id is reported when several are missing,
            // because only the first absent one is named.
            id = R.id.appbar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The root fills the constraintLayout field. If the root is some other view type, this
            // cast throws ClassCastException instead of the missing-id error.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.img_department_left;
            ImageView imgDepartmentLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgDepartmentLeft == null) {
                break missingId;
            }

            id = R.id.img_department_right;
            ImageView imgDepartmentRight = ViewBindings.findChildViewById(rootView, id);
            if (imgDepartmentRight == null) {
                break missingId;
            }

            id = R.id.iv_rank_sort;
            ImageView ivRankSort = ViewBindings.findChildViewById(rootView, id);
            if (ivRankSort == null) {
                break missingId;
            }

            id = R.id.linear_user_tip;
            LinearLayout linearUserTip = ViewBindings.findChildViewById(rootView, id);
            if (linearUserTip == null) {
                break missingId;
            }

            id = R.id.ll_accumulated;
            LinearLayout llAccumulated = ViewBindings.findChildViewById(rootView, id);
            if (llAccumulated == null) {
                break missingId;
            }

            id = R.id.ll_department;
            LinearLayout llDepartment = ViewBindings.findChildViewById(rootView, id);
            if (llDepartment == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_task_layout;
            RelativeLayout rlTaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTaskLayout == null) {
                break missingId;
            }

            id = R.id.root_departmental;
            // Looked up as a plain View because the nested binding does its own typing and child
            // checks.
            View rootDepartmental = ViewBindings.findChildViewById(rootView, id);
            if (rootDepartmental == null) {
                break missingId;
            }
            // Runs the nested bind at once, so a required view missing inside that section throws
            // from there before the remaining ids below are checked.
            HomeManagersDepartmentalTaskBinding binding_rootDepartmental =
                HomeManagersDepartmentalTaskBinding.bind(rootDepartmental);

            id = R.id.root_task;
            View rootTask = ViewBindings.findChildViewById(rootView, id);
            if (rootTask == null) {
                break missingId;
            }
            // Wraps the root_task view in its own binding before the remaining lookups continue.
            HomeManagersLearingTaskBinding binding_rootTask = HomeManagersLearingTaskBinding.bind(rootTask);

            id = R.id.rv_manager_rank;
            RecyclerView rvManagerRank = ViewBindings.findChildViewById(rootView, id);
            if (rvManagerRank == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.stateView_rank;
            SimpleStateView stateViewRank = ViewBindings.findChildViewById(rootView, id);
            if (stateViewRank == null) {
                break missingId;
            }

            id = R.id.tv_accumulated_show;
            TextView tvAccumulatedShow = ViewBindings.findChildViewById(rootView, id);
            if (tvAccumulatedShow == null) {
                break missingId;
            }

            id = R.id.tv_dept_rank;
            TextView tvDeptRank = ViewBindings.findChildViewById(rootView, id);
            if (tvDeptRank == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_manager_task_title;
            TextView tvManagerTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvManagerTaskTitle == null) {
                break missingId;
            }

            id = R.id.tv_school_create_date;
            TextView tvSchoolCreateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolCreateDate == null) {
                break missingId;
            }

            id = R.id.tv_task_rank;
            TextView tvTaskRank = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskRank == null) {
                break missingId;
            }

            id = R.id.tv_task_summarize;
            TextView tvTaskSummarize = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskSummarize == null) {
                break missingId;
            }

            id = R.id.tv_update_date;
            TextView tvUpdateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateDate == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again here and passed as
            // the root, while the value cast earlier fills constraintLayout.
            return new HomeMainManagersFragmentBinding((ConstraintLayout) rootView, appBarLayout,
                                                       constraintLayout, coordinatorLayout, imgDepartmentLeft,
                                                       imgDepartmentRight, ivRankSort, linearUserTip, llAccumulated,
                                                       llDepartment, loadingView, refreshLayout, rlTaskLayout,
                                                       binding_rootDepartmental, binding_rootTask, rvManagerRank,
                                                       scrollView, stateViewRank, tvAccumulatedShow, tvDeptRank,
                                                       tvGroupName, tvManagerTaskTitle, tvSchoolCreateDate, tvTaskRank,
                                                       tvTaskSummarize, tvUpdateDate, tvUserName);
        }
        // getResourceName gives the full package:type/entry name of the last id tried, so the
        // message points at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required id fails here, at bind time, rather than producing a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
