/*
 * Holds direct references to the views of a suggestion form layout so callers can reach each one
 * without repeated id lookups. bind takes an already inflated root and looks up thirty required
 * child views by resource id in a fixed order. It then hands them, with the root, to the
 * constructor, which stores each in a final field. If any lookup returns null, bind stops at that
 * view and throws a NullPointerException naming its id, so a binding built through bind always has
 * every view present. getRoot returns the LinearLayout root that was passed in.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

/**
 * Every field is final and set once in the constructor. Adding a view to this binding therefore
 * needs a field, a constructor parameter and a lookup step in bind, all kept in step with each
 * other.
 */
public final class HostSuggestionViewActivityBinding implements ViewBinding {
    public final EditText etSuggestSuggestion;

    /**
     * A ConstraintLayout Flow helper; it positions the views it references rather than drawing
     * content of its own.
     */
    public final Flow layoutFlow;

    public final FrameLayout layoutSuggestContent;

    public final FrameLayout layoutSuggestError;

    public final FrameLayout layoutSuggestExperience;

    public final FrameLayout layoutSuggestQuestion;

    public final LinearLayout llContactInfoLayout;

    /**
     * Typed as the custom ShapeLinearLayout, so the view bound from ll_extend_layout must be that
     * class or a subclass.
     */
    public final ShapeLinearLayout llExtendLayout;

    public final LinearLayout llLineEmail;

    public final LinearLayout llLinePhone;

    public final LinearLayout llLineWechat;

    public final RecyclerView listSuggestImg;

    public final RecyclerView listSuggestLog;

    /**
     * The same object bind received as rootView, not a child found by id.
     */
    public final LinearLayout root;

    public final SwitchCompat switchSuggestLog;

    public final SwitchCompat switchSuggestPermission;

    public final TextView tvLineEmail;

    public final TextView tvLinePhone;

    public final TextView tvLineWechat;

    /**
     * Typed as EditText, so callers can read and change its text directly.
     */
    public final EditText tvPhoneNumber;

    public final TextView tvSuggestContent;

    public final TextView tvSuggestError;

    public final TextView tvSuggestExperience;

    public final TextView tvSuggestLogTip;

    public final TextView tvSuggestPicCount;

    public final TextView tvSuggestQuestion;

    public final TextView tvSuggestSuggestion;

    public final TextView tvSuggestTextNum;

    public final TextView tvSuggestTip;

    /**
     * Declared as plain View, so any view class is accepted for view_contact_split and only
     * generic View operations are available without a cast.
     */
    public final View viewContactSplit;

    public final View viewLogSplit;

    /**
     * Stores each view exactly as given, with no null checks; only bind guarantees that every
     * argument was found. Parameter order differs from field order, since the two list views come
     * before the ll views here, so calls must follow the parameter list.
     */
    public HostSuggestionViewActivityBinding(LinearLayout rootView, EditText etSuggestSuggestion, Flow layoutFlow,
        FrameLayout layoutSuggestContent, FrameLayout layoutSuggestError, FrameLayout layoutSuggestExperience,
        FrameLayout layoutSuggestQuestion, RecyclerView listSuggestImg, RecyclerView listSuggestLog,
        LinearLayout llContactInfoLayout, ShapeLinearLayout llExtendLayout, LinearLayout llLineEmail,
        LinearLayout llLinePhone, LinearLayout llLineWechat, SwitchCompat switchSuggestLog,
        SwitchCompat switchSuggestPermission, TextView tvLineEmail, TextView tvLinePhone, TextView tvLineWechat,
        EditText tvPhoneNumber, TextView tvSuggestContent, TextView tvSuggestError, TextView tvSuggestExperience,
        TextView tvSuggestLogTip, TextView tvSuggestPicCount, TextView tvSuggestQuestion, TextView tvSuggestSuggestion,
        TextView tvSuggestTextNum, TextView tvSuggestTip, View viewContactSplit, View viewLogSplit) {
        root = rootView;
        this.etSuggestSuggestion = etSuggestSuggestion;
        this.layoutFlow = layoutFlow;
        this.layoutSuggestContent = layoutSuggestContent;
        this.layoutSuggestError = layoutSuggestError;
        this.layoutSuggestExperience = layoutSuggestExperience;
        this.layoutSuggestQuestion = layoutSuggestQuestion;
        this.listSuggestImg = listSuggestImg;
        this.listSuggestLog = listSuggestLog;
        this.llContactInfoLayout = llContactInfoLayout;
        this.llExtendLayout = llExtendLayout;
        this.llLineEmail = llLineEmail;
        this.llLinePhone = llLinePhone;
        this.llLineWechat = llLineWechat;
        this.switchSuggestLog = switchSuggestLog;
        this.switchSuggestPermission = switchSuggestPermission;
        this.tvLineEmail = tvLineEmail;
        this.tvLinePhone = tvLinePhone;
        this.tvLineWechat = tvLineWechat;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvSuggestContent = tvSuggestContent;
        this.tvSuggestError = tvSuggestError;
        this.tvSuggestExperience = tvSuggestExperience;
        this.tvSuggestLogTip = tvSuggestLogTip;
        this.tvSuggestPicCount = tvSuggestPicCount;
        this.tvSuggestQuestion = tvSuggestQuestion;
        this.tvSuggestSuggestion = tvSuggestSuggestion;
        this.tvSuggestTextNum = tvSuggestTextNum;
        this.tvSuggestTip = tvSuggestTip;
        this.viewContactSplit = viewContactSplit;
        this.viewLogSplit = viewLogSplit;
    }

    /**
     * The argument must be the root of the inflated suggestion layout and must be a LinearLayout
     * because of the final cast. Each step assigns id before its lookup, so when a lookup returns
     * null the break leaves id holding exactly the view that failed, for use in the error message.
     */
    public static HostSuggestionViewActivityBinding bind(View rootView) {
        // If this first lookup fails, the exception names et_suggest_suggestion and no later id is
        // tried.
        int id = R.id.et_suggest_suggestion;
        // Labeled block: every break missingId jumps past the return straight to the throw after
        // the block. Control never falls off the end of the block because its last statement
        // returns.
        missingId: {
            // findChildViewById searches the views under rootView and returns null when none
            // carries the id. The generic result is cast to the declared type on assignment, so a
            // view of another class throws ClassCastException rather than producing null.
            EditText etSuggestSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (etSuggestSuggestion == null) {
                break missingId;
            }

            id = R.id.layout_flow;
            // Only the first missing view is ever reported, so the order of these steps decides
            // which id appears in the message when several are absent.
            Flow layoutFlow = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlow == null) {
                break missingId;
            }

            id = R.id.layout_suggest_content;
            FrameLayout layoutSuggestContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuggestContent == null) {
                break missingId;
            }

            id = R.id.layout_suggest_error;
            FrameLayout layoutSuggestError = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuggestError == null) {
                break missingId;
            }

            id = R.id.layout_suggest_experience;
            FrameLayout layoutSuggestExperience = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuggestExperience == null) {
                break missingId;
            }

            id = R.id.layout_suggest_question;
            FrameLayout layoutSuggestQuestion = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuggestQuestion == null) {
                break missingId;
            }

            id = R.id.list_suggest_img;
            RecyclerView listSuggestImg = ViewBindings.findChildViewById(rootView, id);
            if (listSuggestImg == null) {
                break missingId;
            }

            id = R.id.list_suggest_log;
            RecyclerView listSuggestLog = ViewBindings.findChildViewById(rootView, id);
            if (listSuggestLog == null) {
                break missingId;
            }

            id = R.id.ll_contact_info_layout;
            LinearLayout llContactInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContactInfoLayout == null) {
                break missingId;
            }

            id = R.id.ll_extend_layout;
            // The assignment fails with ClassCastException if the view at ll_extend_layout is a
            // plain LinearLayout rather than a ShapeLinearLayout.
            ShapeLinearLayout llExtendLayout = ViewBindings.findChildViewById(rootView, id);
            if (llExtendLayout == null) {
                break missingId;
            }

            id = R.id.ll_line_email;
            LinearLayout llLineEmail = ViewBindings.findChildViewById(rootView, id);
            if (llLineEmail == null) {
                break missingId;
            }

            id = R.id.ll_line_phone;
            LinearLayout llLinePhone = ViewBindings.findChildViewById(rootView, id);
            if (llLinePhone == null) {
                break missingId;
            }

            id = R.id.ll_line_wechat;
            LinearLayout llLineWechat = ViewBindings.findChildViewById(rootView, id);
            if (llLineWechat == null) {
                break missingId;
            }

            id = R.id.switch_suggest_log;
            SwitchCompat switchSuggestLog = ViewBindings.findChildViewById(rootView, id);
            if (switchSuggestLog == null) {
                break missingId;
            }

            id = R.id.switch_suggest_permission;
            SwitchCompat switchSuggestPermission = ViewBindings.findChildViewById(rootView, id);
            if (switchSuggestPermission == null) {
                break missingId;
            }

            id = R.id.tv_line_email;
            TextView tvLineEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvLineEmail == null) {
                break missingId;
            }

            id = R.id.tv_line_phone;
            TextView tvLinePhone = ViewBindings.findChildViewById(rootView, id);
            if (tvLinePhone == null) {
                break missingId;
            }

            id = R.id.tv_line_wechat;
            TextView tvLineWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvLineWechat == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            // The element behind tv_phone_number must be an EditText or a subclass; a plain
            // TextView would fail on this assignment.
            EditText tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_suggest_content;
            TextView tvSuggestContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestContent == null) {
                break missingId;
            }

            id = R.id.tv_suggest_error;
            TextView tvSuggestError = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestError == null) {
                break missingId;
            }

            id = R.id.tv_suggest_experience;
            TextView tvSuggestExperience = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestExperience == null) {
                break missingId;
            }

            id = R.id.tv_suggest_log_tip;
            TextView tvSuggestLogTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestLogTip == null) {
                break missingId;
            }

            id = R.id.tv_suggest_pic_count;
            TextView tvSuggestPicCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestPicCount == null) {
                break missingId;
            }

            id = R.id.tv_suggest_question;
            TextView tvSuggestQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestQuestion == null) {
                break missingId;
            }

            id = R.id.tv_suggest_suggestion;
            TextView tvSuggestSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestSuggestion == null) {
                break missingId;
            }

            id = R.id.tv_suggest_text_num;
            TextView tvSuggestTextNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestTextNum == null) {
                break missingId;
            }

            id = R.id.tv_suggest_tip;
            TextView tvSuggestTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestTip == null) {
                break missingId;
            }

            id = R.id.view_contact_split;
            // No type restriction applies beyond View, so for this id only absence can stop bind.
            View viewContactSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewContactSplit == null) {
                break missingId;
            }

            id = R.id.view_log_split;
            // This is the last lookup, so reaching the return below means all thirty views were
            // found.
            View viewLogSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewLogSplit == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded. A root of any type other than
            // LinearLayout throws ClassCastException here instead of the missing view error.
            return new HostSuggestionViewActivityBinding((LinearLayout) rootView, etSuggestSuggestion, layoutFlow,
                    layoutSuggestContent, layoutSuggestError, layoutSuggestExperience, layoutSuggestQuestion,
                    listSuggestImg, listSuggestLog, llContactInfoLayout, llExtendLayout, llLineEmail, llLinePhone,
                    llLineWechat, switchSuggestLog, switchSuggestPermission, tvLineEmail, tvLinePhone, tvLineWechat,
                    tvPhoneNumber, tvSuggestContent, tvSuggestError, tvSuggestExperience, tvSuggestLogTip,
                    tvSuggestPicCount, tvSuggestQuestion, tvSuggestSuggestion, tvSuggestTextNum, tvSuggestTip,
                    viewContactSplit, viewLogSplit);
        }
        // Reached only through a break. getResourceName returns package:type/entry form, so if
        // only layout_flow were absent, the message would be the prefix followed by the package
        // name and :id/layout_flow.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root without
     * a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
