/*
 * Holds typed references to the views of the live_activity_create layout. The inflate overloads
 * build the layout without attaching it, add it to the parent when asked and hand the root to
 * bind. bind performs 38 id lookups in a fixed order, from the department button to the empty
 * view, and builds the binding only when all of them succeed. The first lookup that returns null
 * skips the rest and becomes a NullPointerException naming that resource, so an instance is only
 * created when every view was found. getRoot returns the ConstraintLayout that was given to bind.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;


public final class LiveActivityCreateBinding implements ViewBinding {
    @NonNull
    public final TextView btnDepartment;
    @NonNull
    public final TextView btnEndtimeValue;
    @NonNull
    public final TextView btnTimeValue;
    @NonNull
    public final CheckBox cbRead;
    /**
     * Found by R.id.liveCreateRoot rather than being the view passed to bind; getRoot returns
     * rootView, not this field.
     */
    @NonNull
    public final ConstraintLayout createRoot;
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivBg;
    /**
     * lEdit, lRead and lReplay are ConstraintLayout Layer helpers; bind treats them like any other
     * required view and fails if one is absent.
     */
    @NonNull
    public final Layer lEdit;
    @NonNull
    public final Layer lRead;
    @NonNull
    public final Layer lReplay;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View lineEndtime;
    /**
     * Bound to R.id.line_wathc_scope, whose spelling differs from this field's name; a rename of
     * that id in the layout must be matched in bind.
     */
    @NonNull
    public final View lineWatchScope;
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns it, and unlike the other
     * fields it comes from no id lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final KltTitleBar titleBar;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvAddIntroduction;
    /**
     * tvAddLayer and tvConfirm are typed as ShapeTextView, so the layout must use that class for
     * these ids or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeTextView tvAddLayer;
    @NonNull
    public final TextView tvAddWatchScope;
    @NonNull
    public final ShapeTextView tvConfirm;
    @NonNull
    public final TextView tvEndtime;
    @NonNull
    public final TextView tvEndtimeS;
    @NonNull
    public final TextView tvIntroduction;
    /**
     * Bound to R.id.tvName, while tvNameS uses R.id.tv_name_s; both id styles must stay as they
     * are in the layout.
     */
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameS;
    @NonNull
    public final TextView tvOrganization;
    @NonNull
    public final TextView tvOrganizationS;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvTeacher;
    @NonNull
    public final TextView tvTeacherShow;
    /**
     * Bound to R.id.tvTime; tvTimeS uses R.id.tv_time_s.
     */
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeS;
    @NonNull
    public final TextView tvWatchScope;
    @NonNull
    public final View vEmpty;

    /**
     * The parameter order differs from the field order: rootView comes first and createRoot
     * follows lineWatchScope. Most parameters share the TextView or View type, so swapping two
     * arguments in the call from bind would still compile but wire the wrong views.
     */
    public LiveActivityCreateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDepartment, @NonNull TextView btnEndtimeValue, @NonNull TextView btnTimeValue, @NonNull CheckBox cbRead, @NonNull EditText etName, @NonNull ImageView ivAdd, @NonNull ImageView ivBg, @NonNull Layer lEdit, @NonNull Layer lRead, @NonNull Layer lReplay, @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View lineEndtime, @NonNull View lineWatchScope, @NonNull ConstraintLayout createRoot, @NonNull ScrollView svContent, @NonNull KltTitleBar titleBar, @NonNull TextView tvAdd, @NonNull TextView tvAddIntroduction, @NonNull ShapeTextView tvAddLayer, @NonNull TextView tvAddWatchScope, @NonNull ShapeTextView tvConfirm, @NonNull TextView tvEndtime, @NonNull TextView tvEndtimeS, @NonNull TextView tvIntroduction, @NonNull TextView tvName, @NonNull TextView tvNameS, @NonNull TextView tvOrganization, @NonNull TextView tvOrganizationS, @NonNull TextView tvPrivacy, @NonNull TextView tvRead, @NonNull TextView tvTeacher, @NonNull TextView tvTeacherShow, @NonNull TextView tvTime, @NonNull TextView tvTimeS, @NonNull TextView tvWatchScope, @NonNull View vEmpty) {
        this.rootView = rootView;
        this.btnDepartment = btnDepartment;
        this.btnEndtimeValue = btnEndtimeValue;
        this.btnTimeValue = btnTimeValue;
        this.cbRead = cbRead;
        this.etName = etName;
        this.ivAdd = ivAdd;
        this.ivBg = ivBg;
        this.lEdit = lEdit;
        this.lRead = lRead;
        this.lReplay = lReplay;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.lineEndtime = lineEndtime;
        this.lineWatchScope = lineWatchScope;
        this.createRoot = createRoot;
        this.svContent = svContent;
        this.titleBar = titleBar;
        this.tvAdd = tvAdd;
        this.tvAddIntroduction = tvAddIntroduction;
        this.tvAddLayer = tvAddLayer;
        this.tvAddWatchScope = tvAddWatchScope;
        this.tvConfirm = tvConfirm;
        this.tvEndtime = tvEndtime;
        this.tvEndtimeS = tvEndtimeS;
        this.tvIntroduction = tvIntroduction;
        this.tvName = tvName;
        this.tvNameS = tvNameS;
        this.tvOrganization = tvOrganization;
        this.tvOrganizationS = tvOrganizationS;
        this.tvPrivacy = tvPrivacy;
        this.tvRead = tvRead;
        this.tvTeacher = tvTeacher;
        this.tvTeacherShow = tvTeacherShow;
        this.tvTime = tvTime;
        this.tvTimeS = tvTimeS;
        this.tvWatchScope = tvWatchScope;
        this.vEmpty = vEmpty;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById on rootView and is checked for null
     * before the next one runs. Only success at every step reaches the return at the end of the
     * labelled block.
     */
    @NonNull
    public static LiveActivityCreateBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the id of the failed lookup is still readable
        // after break missingId.
        int id;
        missingId: {
            // Each step first stores the id it is about to look up, which keeps the error message
            // accurate for whichever step fails.
            id = R.id.btn_department;
            TextView btnDepartment = ViewBindings.findChildViewById(rootView, id);
            if (btnDepartment == null) {
                break missingId;
            }
            id = R.id.btn_endtime_value;
            TextView btnEndtimeValue = ViewBindings.findChildViewById(rootView, id);
            if (btnEndtimeValue == null) {
                break missingId;
            }
            id = R.id.btn_time_value;
            TextView btnTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (btnTimeValue == null) {
                break missingId;
            }
            // The declared CheckBox type must match the layout, or this assignment throws
            // ClassCastException.
            id = R.id.cb_read;
            CheckBox cbRead = ViewBindings.findChildViewById(rootView, id);
            if (cbRead == null) {
                break missingId;
            }
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }
            // Layer lookups work the same as plain views; a layout without these helpers fails
            // here with the l_edit, l_read or l_replay name.
            id = R.id.l_edit;
            Layer lEdit = ViewBindings.findChildViewById(rootView, id);
            if (lEdit == null) {
                break missingId;
            }
            id = R.id.l_read;
            Layer lRead = ViewBindings.findChildViewById(rootView, id);
            if (lRead == null) {
                break missingId;
            }
            id = R.id.l_replay;
            Layer lReplay = ViewBindings.findChildViewById(rootView, id);
            if (lReplay == null) {
                break missingId;
            }
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }
            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }
            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }
            id = R.id.line_endtime;
            View lineEndtime = ViewBindings.findChildViewById(rootView, id);
            if (lineEndtime == null) {
                break missingId;
            }
            // The id keeps the line_wathc_scope spelling used in the layout.
            id = R.id.line_wathc_scope;
            View lineWatchScope = ViewBindings.findChildViewById(rootView, id);
            if (lineWatchScope == null) {
                break missingId;
            }
            // Found by id rather than taken from rootView, so it can differ from the root that
            // getRoot returns.
            id = R.id.liveCreateRoot;
            ConstraintLayout createRoot = ViewBindings.findChildViewById(rootView, id);
            if (createRoot == null) {
                break missingId;
            }
            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }
            id = R.id.titleBar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            id = R.id.tv_add_introduction;
            TextView tvAddIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvAddIntroduction == null) {
                break missingId;
            }
            // Typed as ShapeTextView, so a plain TextView with this id in the layout would make
            // this assignment throw ClassCastException.
            id = R.id.tv_add_layer;
            ShapeTextView tvAddLayer = ViewBindings.findChildViewById(rootView, id);
            if (tvAddLayer == null) {
                break missingId;
            }
            id = R.id.tv_add_watch_scope;
            TextView tvAddWatchScope = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWatchScope == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_endtime;
            TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndtime == null) {
                break missingId;
            }
            id = R.id.tv_endtime_s;
            TextView tvEndtimeS = ViewBindings.findChildViewById(rootView, id);
            if (tvEndtimeS == null) {
                break missingId;
            }
            id = R.id.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }
            // camelCase id, unlike the snake_case tv_name_s looked up next.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_name_s;
            TextView tvNameS = ViewBindings.findChildViewById(rootView, id);
            if (tvNameS == null) {
                break missingId;
            }
            id = R.id.tv_organization;
            TextView tvOrganization = ViewBindings.findChildViewById(rootView, id);
            if (tvOrganization == null) {
                break missingId;
            }
            id = R.id.tv_organization_s;
            TextView tvOrganizationS = ViewBindings.findChildViewById(rootView, id);
            if (tvOrganizationS == null) {
                break missingId;
            }
            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }
            id = R.id.tv_read;
            TextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }
            id = R.id.tv_teacher;
            TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacher == null) {
                break missingId;
            }
            id = R.id.tv_teacher_show;
            TextView tvTeacherShow = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacherShow == null) {
                break missingId;
            }
            // camelCase id like tvName; tv_time_s follows.
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_time_s;
            TextView tvTimeS = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeS == null) {
                break missingId;
            }
            id = R.id.tv_watch_scope;
            TextView tvWatchScope = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchScope == null) {
                break missingId;
            }
            // Last required view; passing this check is the only way to reach the return below.
            id = R.id.v_empty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, not the field order, and
            // rootView must be a ConstraintLayout for the cast to succeed.
            return new LiveActivityCreateBinding((ConstraintLayout) rootView, btnDepartment, btnEndtimeValue, btnTimeValue, cbRead, etName, ivAdd, ivBg, lEdit, lRead, lReplay, line1, line2, line3, lineEndtime, lineWatchScope, createRoot, svContent, titleBar, tvAdd, tvAddIntroduction, tvAddLayer, tvAddWatchScope, tvConfirm, tvEndtime, tvEndtimeS, tvIntroduction, tvName, tvNameS, tvOrganization, tvOrganizationS, tvPrivacy, tvRead, tvTeacher, tvTeacherShow, tvTime, tvTimeS, tvWatchScope, vEmpty);
        }
        // Reached only through a break. getResourceName turns the stored id into a
        // package:type/entry name, so a missing tv_confirm yields a message ending in
        // id/tv_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static LiveActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveActivityCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that root is the layout's own top view, which bind
        // needs; the view is added to parent by hand afterwards, and parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.live_activity_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the top view received by bind, not createRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
