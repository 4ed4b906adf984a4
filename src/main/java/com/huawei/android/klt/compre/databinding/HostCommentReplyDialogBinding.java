/*
 * Binds the views of the host_comment_reply_dialog layout to typed fields, so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and builds the instance only when every
 * lookup succeeds; the first missing view aborts with a NullPointerException that names its
 * resource. The root must be a LinearLayout, and the returned instance keeps a reference to every
 * view it found.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * Holds the children of host_comment_reply_dialog: the comment input, its folded and unfolded tool rows, the picture preview and the bottom panel.
 */
public final class HostCommentReplyDialogBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, which keeps its LinearLayout type; every
     * child below is a public final field set once by the private constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The unfolding row and the stow row each have their own expand icon, word count text and send
     * view of the same types. They are distinct views, so a listener or text set on one row's view
     * does not reach the matching view in the other row.
     */
    @NonNull
    public final ConstraintLayout clUnfoldingReleased;

    @NonNull
    public final ImageView ivUnfoldingExpand;

    @NonNull
    public final TextView tvUnfoldingWordsNum;

    @NonNull
    public final ShapeTextView tvUnfoldingSend;

    /**
     * etComment and tvHint are separate views; text typed into the EditText does not change
     * tvHint, so any link between them is left to the caller.
     */
    @NonNull
    public final EditText etComment;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final FrameLayout viewPreview;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final ConstraintLayout clStowReleased;

    @NonNull
    public final ImageView ivSelectPic;

    @NonNull
    public final CheckedTextView ctvSwitch;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final TextView tvWordsNum;

    @NonNull
    public final ShapeTextView tvSend;

    @NonNull
    public final View viewBottom;

    private HostCommentReplyDialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clUnfoldingReleased, @NonNull ImageView ivUnfoldingExpand, @NonNull TextView tvUnfoldingWordsNum, @NonNull ShapeTextView tvUnfoldingSend, @NonNull EditText etComment, @NonNull TextView tvHint, @NonNull FrameLayout viewPreview, @NonNull ImageView ivPreview, @NonNull ImageView ivDel, @NonNull ConstraintLayout clStowReleased, @NonNull ImageView ivSelectPic, @NonNull CheckedTextView ctvSwitch, @NonNull ImageView ivExpand, @NonNull TextView tvWordsNum, @NonNull ShapeTextView tvSend, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.clUnfoldingReleased = clUnfoldingReleased;
        this.ivUnfoldingExpand = ivUnfoldingExpand;
        this.tvUnfoldingWordsNum = tvUnfoldingWordsNum;
        this.tvUnfoldingSend = tvUnfoldingSend;
        this.etComment = etComment;
        this.tvHint = tvHint;
        this.viewPreview = viewPreview;
        this.ivPreview = ivPreview;
        this.ivDel = ivDel;
        this.clStowReleased = clStowReleased;
        this.ivSelectPic = ivSelectPic;
        this.ctvSwitch = ctvSwitch;
        this.ivExpand = ivExpand;
        this.tvWordsNum = tvWordsNum;
        this.tvSend = tvSend;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate: with no parent, the root gets no layout params generated from a container,
     * and the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static HostCommentReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostCommentReplyDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent then only
        // supplies the root's layout params, and attaching happens in the branch below, so bind
        // receives the inflated root rather than the parent that LayoutInflater would return if it
        // attached.
        View root = inflater.inflate(R.layout.host_comment_reply_dialog, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostCommentReplyDialogBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break it still holds the id of the lookup
        // that failed; the code after the block turns that id into a name.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null, so when several views
            // are missing only the earliest one in this list is reported. Each search covers the
            // children of rootView and their descendants, taking the first match in child order.
            id = R.id.cl_unfolding_released;
            ConstraintLayout clUnfoldingReleased = ViewBindings.findChildViewById(rootView, id);
            if (clUnfoldingReleased == null) {
                break missingId;
            }
            id = R.id.iv_unfolding_expand;
            ImageView ivUnfoldingExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivUnfoldingExpand == null) {
                break missingId;
            }
            id = R.id.tv_unfolding_words_num;
            TextView tvUnfoldingWordsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfoldingWordsNum == null) {
                break missingId;
            }
            id = R.id.tv_unfolding_send;
            ShapeTextView tvUnfoldingSend = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfoldingSend == null) {
                break missingId;
            }
            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }
            id = R.id.view_preview;
            FrameLayout viewPreview = ViewBindings.findChildViewById(rootView, id);
            if (viewPreview == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }
            id = R.id.cl_stow_released;
            ConstraintLayout clStowReleased = ViewBindings.findChildViewById(rootView, id);
            if (clStowReleased == null) {
                break missingId;
            }
            id = R.id.iv_select_pic;
            ImageView ivSelectPic = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectPic == null) {
                break missingId;
            }
            id = R.id.ctv_switch;
            CheckedTextView ctvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ctvSwitch == null) {
                break missingId;
            }
            id = R.id.iv_expand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }
            id = R.id.tv_words_num;
            TextView tvWordsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWordsNum == null) {
                break missingId;
            }
            id = R.id.tv_send;
            ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The cast comes last, so a root that is not
            // a LinearLayout throws ClassCastException here instead of the missing-view error.
            return new HostCommentReplyDialogBinding((LinearLayout) rootView, clUnfoldingReleased, ivUnfoldingExpand, tvUnfoldingWordsNum, tvUnfoldingSend, etComment, tvHint, viewPreview, ivPreview, ivDel, clStowReleased, ivSelectPic, ctvSwitch, ivExpand, tvWordsNum, tvSend, viewBottom);
        }
        // Reached only through a break. getResourceName turns the failing int id into its full
        // package:type/entry name, so a missing et_comment is reported by that name rather than by
        // a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
