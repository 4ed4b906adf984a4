/*
 * Holds typed references to the views of a learning-task summary layout: a ConstraintLayout root
 * with a data-rate section, two rate images and texts, an explain icon, a department list and
 * count, a details text, and assigned, completed and unfinished rows whose counters are
 * DancingNumberView. bind resolves each child by resource id in a fixed order. It either hands all
 * sixteen views to the constructor or throws, naming the first id it could not find. getRoot
 * returns the root so the caller can attach the whole hierarchy.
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

public final class HomeManagersLearingTaskBinding implements ViewBinding {
    /**
     * Every view field is final and set only by the constructor, so a binding keeps pointing at
     * the views of the one root it was built from.
     */
    @NonNull
    public final LinearLayout departmentListLayout;

    @NonNull
    public final TextView departmentCountText;

    @NonNull
    public final AppCompatImageView explainImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout dataRateLayout;

    @NonNull
    public final ImageView taskCompletionRateImage;

    @NonNull
    public final ImageView taskLearningRateImage;

    @NonNull
    public final LinearLayout taskAssignedLayout;

    @NonNull
    public final LinearLayout taskCompletedLayout;

    @NonNull
    public final LinearLayout taskUnfinishedLayout;

    @NonNull
    public final DancingNumberView taskAssignedNumber;

    @NonNull
    public final DancingNumberView taskCompletedNumber;

    @NonNull
    public final TextView taskCompletionRateText;

    @NonNull
    public final TextView taskDetailsText;

    @NonNull
    public final TextView taskLearningRateText;

    @NonNull
    public final DancingNumberView taskUnfinishedNumber;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. Several share a
     * type (four LinearLayouts, four TextViews, three DancingNumberViews, two ImageViews), so
     * swapping two arguments of the same type still compiles and silently wires the wrong view.
     */
    public HomeManagersLearingTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dataRateLayout,
            @NonNull ImageView taskCompletionRateImage, @NonNull ImageView taskLearningRateImage,
            @NonNull AppCompatImageView explainImage,
            @NonNull LinearLayout departmentListLayout,  @NonNull LinearLayout taskAssignedLayout,
            @NonNull LinearLayout taskCompletedLayout,
            @NonNull LinearLayout taskUnfinishedLayout, @NonNull TextView departmentCountText,
            @NonNull DancingNumberView taskAssignedNumber,
            @NonNull DancingNumberView taskCompletedNumber, @NonNull TextView taskCompletionRateText,
            @NonNull TextView taskDetailsText,
            @NonNull TextView taskLearningRateText, @NonNull DancingNumberView taskUnfinishedNumber) {
        // The root passed in is stored as rootLayout, the object getRoot returns.
        this.rootLayout = rootView;
        this.dataRateLayout = dataRateLayout;
        this.taskCompletionRateImage = taskCompletionRateImage;
        this.taskLearningRateImage = taskLearningRateImage;
        this.explainImage = explainImage;
        this.departmentListLayout = departmentListLayout;
        this.taskAssignedLayout = taskAssignedLayout;
        this.taskCompletedLayout = taskCompletedLayout;
        this.taskUnfinishedLayout = taskUnfinishedLayout;
        this.departmentCountText = departmentCountText;
        this.taskAssignedNumber = taskAssignedNumber;
        this.taskCompletedNumber = taskCompletedNumber;
        this.taskCompletionRateText = taskCompletionRateText;
        this.taskDetailsText = taskDetailsText;
        this.taskLearningRateText = taskLearningRateText;
        this.taskUnfinishedNumber = taskUnfinishedNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeManagersLearingTaskBinding bind(@NonNull View rootView) {
        // id is reassigned just before every lookup, so when a lookup fails and control leaves the
        // block, it still holds the id of the view that was missing.
        int id;
        // Breaking out of this labeled block is the only failure path; the only normal exit is the
        // return at its end.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first absent view. For example, if both
            // iv_explain and tv_task_details are missing, only iv_explain is reported, because it
            // is checked earlier.
            id = R.id.cl_data_rate;
            // findChildViewById yields null when no view with this id exists under rootView. Its
            // generic result is cast to the declared type on assignment, so a view of another
            // class under this id fails with ClassCastException rather than returning null.
            ConstraintLayout dataRateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataRateLayout == null) {
                break missingId;
            }
            id = R.id.img_task_completion_rate;
            ImageView taskCompletionRateImage = ViewBindings.findChildViewById(rootView, id);
            if (taskCompletionRateImage == null) {
                break missingId;
            }
            id = R.id.img_task_learning_rate;
            ImageView taskLearningRateImage = ViewBindings.findChildViewById(rootView, id);
            if (taskLearningRateImage == null) {
                break missingId;
            }
            id = R.id.iv_explain;
            AppCompatImageView explainImage = ViewBindings.findChildViewById(rootView, id);
            if (explainImage == null) {
                break missingId;
            }
            id = R.id.ll_department_list;
            LinearLayout departmentListLayout = ViewBindings.findChildViewById(rootView, id);
            if (departmentListLayout == null) {
                break missingId;
            }
            id = R.id.ll_task_assigned;
            LinearLayout taskAssignedLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskAssignedLayout == null) {
                break missingId;
            }
            id = R.id.ll_task_completed;
            LinearLayout taskCompletedLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskCompletedLayout == null) {
                break missingId;
            }
            id = R.id.ll_task_unfinished;
            LinearLayout taskUnfinishedLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskUnfinishedLayout == null) {
                break missingId;
            }
            id = R.id.tv_department_count;
            TextView departmentCountText = ViewBindings.findChildViewById(rootView, id);
            if (departmentCountText == null) {
                break missingId;
            }
            id = R.id.tv_task_assigned;
            // The view under tv_task_assigned must be a DancingNumberView; a plain TextView there
            // would fail the cast on assignment.
            DancingNumberView taskAssignedNumber = ViewBindings.findChildViewById(rootView, id);
            if (taskAssignedNumber == null) {
                break missingId;
            }
            id = R.id.tv_task_completed;
            DancingNumberView taskCompletedNumber = ViewBindings.findChildViewById(rootView, id);
            if (taskCompletedNumber == null) {
                break missingId;
            }
            id = R.id.tv_task_completion_rate;
            TextView taskCompletionRateText = ViewBindings.findChildViewById(rootView, id);
            if (taskCompletionRateText == null) {
                break missingId;
            }
            id = R.id.tv_task_details;
            TextView taskDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (taskDetailsText == null) {
                break missingId;
            }
            id = R.id.tv_task_learning_rate;
            TextView taskLearningRateText = ViewBindings.findChildViewById(rootView, id);
            if (taskLearningRateText == null) {
                break missingId;
            }
            id = R.id.tv_task_unfinished;
            DancingNumberView taskUnfinishedNumber = ViewBindings.findChildViewById(rootView, id);
            if (taskUnfinishedNumber == null) {
                break missingId;
            }
            // The cast requires rootView itself to be a ConstraintLayout, so another root type
            // fails here even when every child was found. The arguments are passed positionally in
            // constructor order.
            return new HomeManagersLearingTaskBinding((ConstraintLayout) rootView, dataRateLayout,
                    taskCompletionRateImage, taskLearningRateImage,
                    explainImage, departmentListLayout, taskAssignedLayout, taskCompletedLayout,
                    taskUnfinishedLayout, departmentCountText, taskAssignedNumber, taskCompletedNumber,
                    taskCompletionRateText, taskDetailsText, taskLearningRateText, taskUnfinishedNumber);
        }
        // getResourceName turns the numeric id into its resource name for the message. The
        // NullPointerException reports a required view absent from the hierarchy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
