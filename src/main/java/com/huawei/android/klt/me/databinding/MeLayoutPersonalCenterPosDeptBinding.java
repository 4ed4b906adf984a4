/*
 * Binds a ShapeLinearLayout card of four label/value rows for department, iforce, job and job
 * level, separated by three divider lines. bind casts the root first, then looks up 15 descendants
 * in a fixed order. It hands them with the root to the constructor, or throws naming the first id
 * it could not find. rootView and rootLayout hold the same object.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeLayoutPersonalCenterPosDeptBinding implements ViewBinding {

    @NonNull
    public final ShapeLinearLayout rootView;

    /**
     * Same instance as rootView; bind casts the root once and passes it for both.
     */
    @NonNull
    public final ShapeLinearLayout rootLayout;

    /**
     * Each row pairs a plain TextView value with a MediumBoldTextView tip: deptText comes from
     * tv_dept and deptTip from tv_dept_tip, and the iforce, job and job-level fields follow the
     * same pattern.
     */
    @NonNull
    public final TextView deptText;

    @NonNull
    public final MediumBoldTextView deptTip;

    @NonNull
    public final TextView iforceText;

    @NonNull
    public final MediumBoldTextView iforceTip;

    @NonNull
    public final TextView jobText;

    /**
     * Looked up by R.id.tv_job_level_detail, unlike the other values, whose ids carry no suffix.
     */
    @NonNull
    public final TextView jobLevelText;

    @NonNull
    public final MediumBoldTextView jobLevelTip;

    @NonNull
    public final MediumBoldTextView jobTip;

    /**
     * Row containers come from view_dept, view_iforce, view_job and view_job_level.
     */
    @NonNull
    public final RelativeLayout deptRow;

    @NonNull
    public final RelativeLayout iforceRow;

    @NonNull
    public final RelativeLayout jobRow;

    @NonNull
    public final RelativeLayout jobLevelRow;

    /**
     * The divider fields do not follow their ids' numbers: divider3 comes from view_line_1,
     * divider1 from view_line_2 and divider2 from view_line_3.
     */
    @NonNull
    public final View divider3;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * Arguments are positional and several share a type, so the call in bind must keep this exact
     * order, including divider3 before divider1 and divider2.
     */
    public MeLayoutPersonalCenterPosDeptBinding(@NonNull ShapeLinearLayout rootView,
                                                @NonNull ShapeLinearLayout rootLayout,
                                                @NonNull TextView deptText,
                                                @NonNull MediumBoldTextView deptTip, @NonNull TextView iforceText,
                                                @NonNull MediumBoldTextView iforceTip, @NonNull TextView jobText,
                                                @NonNull TextView jobLevelText,
                                                @NonNull MediumBoldTextView jobLevelTip,
                                                @NonNull MediumBoldTextView jobTip, @NonNull RelativeLayout deptRow,
                                                @NonNull RelativeLayout iforceRow, @NonNull RelativeLayout jobRow,
                                                @NonNull RelativeLayout jobLevelRow, @NonNull View divider3,
                                                @NonNull View divider1, @NonNull View divider2) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.deptText = deptText;
        this.deptTip = deptTip;
        this.iforceText = iforceText;
        this.iforceTip = iforceTip;
        this.jobText = jobText;
        this.jobLevelText = jobLevelText;
        this.jobLevelTip = jobLevelTip;
        this.jobTip = jobTip;
        this.deptRow = deptRow;
        this.iforceRow = iforceRow;
        this.jobRow = jobRow;
        this.jobLevelRow = jobLevelRow;
        this.divider3 = divider3;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeLayoutPersonalCenterPosDeptBinding bind(@NonNull View rootView) {
        // Casting before any lookup means a root that is not a ShapeLinearLayout throws
        // ClassCastException before a missing child is ever reported.
        ShapeLinearLayout rootLayout = (ShapeLinearLayout) rootView;

        int id;
        // Each null result breaks to the code after this block with id holding the id just tried.
        // For example, a layout that has the four ids before tv_job but lacks tv_job reports
        // tv_job.
        missingId:
        {
            id = R.id.tv_dept;
            TextView deptText = ViewBindings.findChildViewById(rootView, id);
            if (deptText == null) {
                break missingId;
            }

            id = R.id.tv_dept_tip;
            MediumBoldTextView deptTip = ViewBindings.findChildViewById(rootView, id);
            if (deptTip == null) {
                break missingId;
            }

            id = R.id.tv_iforce;
            TextView iforceText = ViewBindings.findChildViewById(rootView, id);
            if (iforceText == null) {
                break missingId;
            }

            id = R.id.tv_iforce_tip;
            MediumBoldTextView iforceTip = ViewBindings.findChildViewById(rootView, id);
            if (iforceTip == null) {
                break missingId;
            }

            id = R.id.tv_job;
            TextView jobText = ViewBindings.findChildViewById(rootView, id);
            if (jobText == null) {
                break missingId;
            }

            id = R.id.tv_job_level_detail;
            TextView jobLevelText = ViewBindings.findChildViewById(rootView, id);
            if (jobLevelText == null) {
                break missingId;
            }

            id = R.id.tv_job_level_tip;
            MediumBoldTextView jobLevelTip = ViewBindings.findChildViewById(rootView, id);
            if (jobLevelTip == null) {
                break missingId;
            }

            id = R.id.tv_job_tip;
            MediumBoldTextView jobTip = ViewBindings.findChildViewById(rootView, id);
            if (jobTip == null) {
                break missingId;
            }

            id = R.id.view_dept;
            RelativeLayout deptRow = ViewBindings.findChildViewById(rootView, id);
            if (deptRow == null) {
                break missingId;
            }

            id = R.id.view_iforce;
            RelativeLayout iforceRow = ViewBindings.findChildViewById(rootView, id);
            if (iforceRow == null) {
                break missingId;
            }

            id = R.id.view_job;
            RelativeLayout jobRow = ViewBindings.findChildViewById(rootView, id);
            if (jobRow == null) {
                break missingId;
            }

            id = R.id.view_job_level;
            RelativeLayout jobLevelRow = ViewBindings.findChildViewById(rootView, id);
            if (jobLevelRow == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.view_line_3;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            // Reached only after all 15 lookups return non-null views, so every field of the
            // result is set.
            return new MeLayoutPersonalCenterPosDeptBinding((ShapeLinearLayout) rootView, rootLayout, deptText,
                    deptTip, iforceText, iforceTip, jobText, jobLevelText, jobLevelTip, jobTip, deptRow, iforceRow,
                    jobRow, jobLevelRow, divider3, divider1, divider2);
        }
        // getResourceName turns the numeric id into its package:id/entry name, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
