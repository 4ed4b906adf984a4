/*
 * Binds an included section whose root is a ConstraintLayout holding text views, three
 * DancingNumberView counters and two SemicircleProgress views. It has no inflate method, so it is
 * created only through bind on a view that already exists; HomeMainManagersFragmentBinding.bind
 * does this for its root_departmental child. bind checks nineteen child ids in declaration order
 * and throws on the first one absent, naming it. Every field is final and set once by the
 * constructor, which does no checks itself.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.widget.DancingNumberView;
import com.huawei.android.klt.home.index.widget.semicircleprgress.SemicircleProgress;

/**
 * Implements ViewBinding, so the enclosing binding can hold it as a typed field and still reach
 * its root through getRoot.
 */
public final class HomeManagersDepartmentalTaskBinding implements ViewBinding {
    /**
     * The section's top view. bind casts it to ConstraintLayout, so the view passed in from
     * root_departmental must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by id inside the root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout clDataRate;

    @NonNull
    public final ImageView imgCircleBlue;

    @NonNull
    public final ImageView imgCircleGreen;

    /**
     * Typed as AppCompatImageView, so the view at iv_explain must be that class or a subclass of
     * it.
     */
    @NonNull
    public final AppCompatImageView ivExplain;

    @NonNull
    public final LinearLayout llDepartmentList;

    @NonNull
    public final LinearLayout llDeptAssigned;

    @NonNull
    public final LinearLayout llDeptCompleted;

    @NonNull
    public final LinearLayout llDeptUnfinished;

    @NonNull
    public final TextView tvDepartmentAssignedRate;

    @NonNull
    public final TextView tvDepartmentAssignedRateValue;

    @NonNull
    public final TextView tvDepartmentCompletedRate;

    @NonNull
    public final TextView tvDepartmentCompletedRateValue;

    @NonNull
    public final TextView tvDepartmentCount;

    /**
     * Despite the tv prefix, this field and the next two are DancingNumberView, not TextView, and
     * the layout must declare that type for the three counter ids.
     */
    @NonNull
    public final DancingNumberView tvDeptAssigned;

    @NonNull
    public final DancingNumberView tvDeptCompleted;

    @NonNull
    public final DancingNumberView tvDeptUnfinished;

    @NonNull
    public final TextView tvTaskDetails;

    /**
     * The two SemicircleProgress views are kept in separate fields and are the last ones looked up
     * in bind.
     */
    @NonNull
    public final SemicircleProgress viewCircleDepartment;

    @NonNull
    public final SemicircleProgress viewCircleDepartmentFinished;

    /**
     * Stores the twenty views in the given order. Several neighbouring parameters share the
     * TextView type, so a direct caller that swaps two of them still compiles but binds the wrong
     * views.
     */
    public HomeManagersDepartmentalTaskBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ConstraintLayout clDataRate,
                                                @NonNull ImageView imgCircleBlue, @NonNull ImageView imgCircleGreen,
                                                @NonNull AppCompatImageView ivExplain,
                                                @NonNull LinearLayout llDepartmentList,
                                                @NonNull LinearLayout llDeptAssigned,
                                                @NonNull LinearLayout llDeptCompleted,
                                                @NonNull LinearLayout llDeptUnfinished,
                                                @NonNull TextView tvDepartmentAssignedRate,
                                                @NonNull TextView tvDepartmentAssignedRateValue,
                                                @NonNull TextView tvDepartmentCompletedRate,
                                                @NonNull TextView tvDepartmentCompletedRateValue,
                                                @NonNull TextView tvDepartmentCount,
                                                @NonNull DancingNumberView tvDeptAssigned,
                                                @NonNull DancingNumberView tvDeptCompleted,
                                                @NonNull DancingNumberView tvDeptUnfinished,
                                                @NonNull TextView tvTaskDetails,
                                                @NonNull SemicircleProgress viewCircleDepartment,
                                                @NonNull SemicircleProgress viewCircleDepartmentFinished) {
        this.rootView = rootView;
        this.clDataRate = clDataRate;
        this.imgCircleBlue = imgCircleBlue;
        this.imgCircleGreen = imgCircleGreen;
        this.ivExplain = ivExplain;
        this.llDepartmentList = llDepartmentList;
        this.llDeptAssigned = llDeptAssigned;
        this.llDeptCompleted = llDeptCompleted;
        this.llDeptUnfinished = llDeptUnfinished;
        this.tvDepartmentAssignedRate = tvDepartmentAssignedRate;
        this.tvDepartmentAssignedRateValue = tvDepartmentAssignedRateValue;
        this.tvDepartmentCompletedRate = tvDepartmentCompletedRate;
        this.tvDepartmentCompletedRateValue = tvDepartmentCompletedRateValue;
        this.tvDepartmentCount = tvDepartmentCount;
        this.tvDeptAssigned = tvDeptAssigned;
        this.tvDeptCompleted = tvDeptCompleted;
        this.tvDeptUnfinished = tvDeptUnfinished;
        this.tvTaskDetails = tvTaskDetails;
        this.viewCircleDepartment = viewCircleDepartment;
        this.viewCircleDepartmentFinished = viewCircleDepartmentFinished;
    }

    /**
     * Returns the view originally passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works on any view tree that contains these ids. The caller owns rootView; this binding only
     * keeps references into it.
     */
    @NonNull
    public static HomeManagersDepartmentalTaskBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the code after the block can name whichever
        // view was absent.
        int id;
        // Each failed lookup breaks out of this block, skipping the return. Example: if iv_explain
        // is missing, the first three lookups pass, id equals R.id.iv_explain at the break, and
        // the exception names it.
        missingId: {
            // The first id checked. When several ids are missing, the order of these lookups
            // decides which one is reported.
            id = R.id.cl_data_rate;
            ConstraintLayout clDataRate = ViewBindings.findChildViewById(rootView, id);
            if (clDataRate == null) {
                break missingId;
            }

            id = R.id.img_circle_blue;
            ImageView imgCircleBlue = ViewBindings.findChildViewById(rootView, id);
            if (imgCircleBlue == null) {
                break missingId;
            }

            id = R.id.img_circle_green;
            ImageView imgCircleGreen = ViewBindings.findChildViewById(rootView, id);
            if (imgCircleGreen == null) {
                break missingId;
            }

            id = R.id.iv_explain;
            // findChildViewById returns a generic type that is assigned here without an explicit
            // cast. A view of the wrong class surfaces as ClassCastException at this assignment,
            // not as the missing-id error.
            AppCompatImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
            if (ivExplain == null) {
                break missingId;
            }

            id = R.id.ll_department_list;
            LinearLayout llDepartmentList = ViewBindings.findChildViewById(rootView, id);
            if (llDepartmentList == null) {
                break missingId;
            }

            id = R.id.ll_dept_assigned;
            LinearLayout llDeptAssigned = ViewBindings.findChildViewById(rootView, id);
            if (llDeptAssigned == null) {
                break missingId;
            }

            id = R.id.ll_dept_completed;
            LinearLayout llDeptCompleted = ViewBindings.findChildViewById(rootView, id);
            if (llDeptCompleted == null) {
                break missingId;
            }

            id = R.id.ll_dept_unfinished;
            LinearLayout llDeptUnfinished = ViewBindings.findChildViewById(rootView, id);
            if (llDeptUnfinished == null) {
                break missingId;
            }

            // The two rate views and their two value views are separate ids. All four must exist,
            // even if a layout variant shows only some of them.
            id = R.id.tv_department_assigned_rate;
            TextView tvDepartmentAssignedRate = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartmentAssignedRate == null) {
                break missingId;
            }

            id = R.id.tv_department_assigned_rate_value;
            TextView tvDepartmentAssignedRateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartmentAssignedRateValue == null) {
                break missingId;
            }

            id = R.id.tv_department_completed_rate;
            TextView tvDepartmentCompletedRate = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartmentCompletedRate == null) {
                break missingId;
            }

            id = R.id.tv_department_completed_rate_value;
            TextView tvDepartmentCompletedRateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartmentCompletedRateValue == null) {
                break missingId;
            }

            id = R.id.tv_department_count;
            TextView tvDepartmentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartmentCount == null) {
                break missingId;
            }

            id = R.id.tv_dept_assigned;
            // Assigned to the DancingNumberView type, so a plain TextView at this id throws
            // ClassCastException rather than being treated as missing.
            DancingNumberView tvDeptAssigned = ViewBindings.findChildViewById(rootView, id);
            if (tvDeptAssigned == null) {
                break missingId;
            }

            id = R.id.tv_dept_completed;
            DancingNumberView tvDeptCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvDeptCompleted == null) {
                break missingId;
            }

            id = R.id.tv_dept_unfinished;
            DancingNumberView tvDeptUnfinished = ViewBindings.findChildViewById(rootView, id);
            if (tvDeptUnfinished == null) {
                break missingId;
            }

            id = R.id.tv_task_details;
            TextView tvTaskDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskDetails == null) {
                break missingId;
            }

            id = R.id.view_circle_department;
            SemicircleProgress viewCircleDepartment = ViewBindings.findChildViewById(rootView, id);
            if (viewCircleDepartment == null) {
                break missingId;
            }

            // The last lookup, so reaching the return below means all nineteen children were
            // found.
            id = R.id.view_circle_department_finished;
            SemicircleProgress viewCircleDepartmentFinished = ViewBindings.findChildViewById(rootView, id);
            if (viewCircleDepartmentFinished == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after every child lookup has passed,
            // so a root of the wrong type is detected last.
            return new HomeManagersDepartmentalTaskBinding((ConstraintLayout) rootView, clDataRate, imgCircleBlue,
                                                           imgCircleGreen, ivExplain, llDepartmentList, llDeptAssigned,
                                                           llDeptCompleted, llDeptUnfinished,
                                                           tvDepartmentAssignedRate, tvDepartmentAssignedRateValue,
                                                           tvDepartmentCompletedRate, tvDepartmentCompletedRateValue,
                                                           tvDepartmentCount, tvDeptAssigned, tvDeptCompleted,
                                                           tvDeptUnfinished, tvTaskDetails, viewCircleDepartment,
                                                           viewCircleDepartmentFinished);
        }
        // Builds the message from the full resource name of the id that failed, then throws before
        // any binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
