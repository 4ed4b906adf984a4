/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach each child through a final field instead of repeated id lookups. The static bind
 * method is the entry point: it takes an already inflated root, looks up twenty-two child views by
 * resource id in a fixed order, and passes them with the cast root to the constructor. If any id
 * has no matching view, bind throws a NullPointerException naming that id, so a binding produced
 * by bind never holds a null field.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.image.HeadIconView;

/**
 * Instances only store view references and hold no other state, so a binding kept after its views
 * are discarded still points at those old views.
 */
public final class HostShareKnowledgeDialogBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final TextView hostShareAuthorName;

    /**
     * Typed as plain View, so callers get only View methods, and bind accepts any view class under
     * this id.
     */
    public final View hostShareKnowledgeBg;

    public final TextView hostShareKnowledgeContent;

    public final TextView hostShareKnowledgeSummary;

    public final TextView hostShareKnowledgeTitle;

    public final TextView hostShareName;

    public final LinearLayout hostShareNameLl;

    public final ImageView hostShareQRCode;

    public final FrameLayout hostShareQRCodeRoot;

    public final TextView hostShareReadNum;

    public final RelativeLayout hostShareRl;

    public final NestedScrollView hostShareSv;

    public final TextView hostShareTips;

    /**
     * Typed as HeadIconView; bind's typed assignment requires the view under this id to be of that
     * class.
     */
    public final HeadIconView hostShareTitleHead;

    public final TextView hostShareTransition;

    public final ImageView iv01;

    public final View line;

    public final LinearLayout llData;

    public final LinearLayout llShareContent;

    public final Space marginSpace2;

    public final Space marginSpace3;

    public final ConstraintLayout shareKnowledgeCl;

    /**
     * Assigns arguments by position with no checks. Several neighbouring parameters share a type,
     * for example the four TextViews from hostShareKnowledgeContent to hostShareName and the two
     * Space parameters, so a reordered call still compiles but puts views into the wrong fields.
     */
    public HostShareKnowledgeDialogBinding(ConstraintLayout rootView, TextView hostShareAuthorName, View hostShareKnowledgeBg, TextView hostShareKnowledgeContent, TextView hostShareKnowledgeSummary, TextView hostShareKnowledgeTitle, TextView hostShareName, LinearLayout hostShareNameLl, ImageView hostShareQRCode, FrameLayout hostShareQRCodeRoot, TextView hostShareReadNum, RelativeLayout hostShareRl, NestedScrollView hostShareSv, TextView hostShareTips, HeadIconView hostShareTitleHead, TextView hostShareTransition, ImageView iv01, View line, LinearLayout llData, LinearLayout llShareContent, Space marginSpace2, Space marginSpace3, ConstraintLayout shareKnowledgeCl) {
        this.rootView = rootView;
        this.hostShareAuthorName = hostShareAuthorName;
        this.hostShareKnowledgeBg = hostShareKnowledgeBg;
        this.hostShareKnowledgeContent = hostShareKnowledgeContent;
        this.hostShareKnowledgeSummary = hostShareKnowledgeSummary;
        this.hostShareKnowledgeTitle = hostShareKnowledgeTitle;
        this.hostShareName = hostShareName;
        this.hostShareNameLl = hostShareNameLl;
        this.hostShareQRCode = hostShareQRCode;
        this.hostShareQRCodeRoot = hostShareQRCodeRoot;
        this.hostShareReadNum = hostShareReadNum;
        this.hostShareRl = hostShareRl;
        this.hostShareSv = hostShareSv;
        this.hostShareTips = hostShareTips;
        this.hostShareTitleHead = hostShareTitleHead;
        this.hostShareTransition = hostShareTransition;
        this.iv01 = iv01;
        this.line = line;
        this.llData = llData;
        this.llShareContent = llShareContent;
        this.marginSpace2 = marginSpace2;
        this.marginSpace3 = marginSpace3;
        this.shareKnowledgeCl = shareKnowledgeCl;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be the root of the matching inflated layout; a child or another layout
     * makes some lookup return null. Lookups stop at the first null, so only the first absent id
     * is reported even when several are missing. For example, if host_share_name is absent, the
     * author name through title lookups succeed, id becomes R.id.host_share_name, that lookup
     * returns null, the break skips the rest, and the message names host_share_name. A view that
     * exists under an id but has another class fails the typed assignment with ClassCastException
     * instead.
     */
    public static HostShareKnowledgeDialogBinding bind(View rootView) {
        // A failed lookup breaks out with its id for the error below.
        int id;
        // id is assigned just before each lookup, so at a break it still holds the failing id; a
        // lookup added without first assigning id would make the error name the previous view.
        missingId: {
            id = R.id.host_share_author_name;
            TextView hostShareAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (hostShareAuthorName == null) {
                break missingId;
            }

            id = R.id.host_share_knowledge_bg;
            View hostShareKnowledgeBg = ViewBindings.findChildViewById(rootView, id);
            if (hostShareKnowledgeBg == null) {
                break missingId;
            }

            id = R.id.host_share_knowledge_content;
            TextView hostShareKnowledgeContent = ViewBindings.findChildViewById(rootView, id);
            if (hostShareKnowledgeContent == null) {
                break missingId;
            }

            id = R.id.host_share_knowledge_summary;
            TextView hostShareKnowledgeSummary = ViewBindings.findChildViewById(rootView, id);
            if (hostShareKnowledgeSummary == null) {
                break missingId;
            }

            id = R.id.host_share_knowledge_title;
            TextView hostShareKnowledgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (hostShareKnowledgeTitle == null) {
                break missingId;
            }

            id = R.id.host_share_name;
            TextView hostShareName = ViewBindings.findChildViewById(rootView, id);
            if (hostShareName == null) {
                break missingId;
            }

            id = R.id.host_share_name_ll;
            LinearLayout hostShareNameLl = ViewBindings.findChildViewById(rootView, id);
            if (hostShareNameLl == null) {
                break missingId;
            }

            id = R.id.host_share_QR_code;
            ImageView hostShareQRCode = ViewBindings.findChildViewById(rootView, id);
            if (hostShareQRCode == null) {
                break missingId;
            }

            id = R.id.host_share_QR_code_root;
            FrameLayout hostShareQRCodeRoot = ViewBindings.findChildViewById(rootView, id);
            if (hostShareQRCodeRoot == null) {
                break missingId;
            }

            id = R.id.host_share_read_num;
            TextView hostShareReadNum = ViewBindings.findChildViewById(rootView, id);
            if (hostShareReadNum == null) {
                break missingId;
            }

            id = R.id.host_share_rl;
            RelativeLayout hostShareRl = ViewBindings.findChildViewById(rootView, id);
            if (hostShareRl == null) {
                break missingId;
            }

            id = R.id.host_share_sv;
            NestedScrollView hostShareSv = ViewBindings.findChildViewById(rootView, id);
            if (hostShareSv == null) {
                break missingId;
            }

            id = R.id.host_share_tips;
            TextView hostShareTips = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTips == null) {
                break missingId;
            }

            id = R.id.host_share_title_head;
            HeadIconView hostShareTitleHead = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTitleHead == null) {
                break missingId;
            }

            id = R.id.host_share_transition;
            TextView hostShareTransition = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTransition == null) {
                break missingId;
            }

            id = R.id.iv_01;
            ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
            if (iv01 == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_data;
            LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.ll_share_content;
            LinearLayout llShareContent = ViewBindings.findChildViewById(rootView, id);
            if (llShareContent == null) {
                break missingId;
            }

            id = R.id.marginSpace2;
            Space marginSpace2 = ViewBindings.findChildViewById(rootView, id);
            if (marginSpace2 == null) {
                break missingId;
            }

            id = R.id.marginSpace3;
            Space marginSpace3 = ViewBindings.findChildViewById(rootView, id);
            if (marginSpace3 == null) {
                break missingId;
            }

            id = R.id.shareKnowledgeCl;
            ConstraintLayout shareKnowledgeCl = ViewBindings.findChildViewById(rootView, id);
            if (shareKnowledgeCl == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a root that is not
            // a ConstraintLayout but has all children throws ClassCastException rather than the
            // missing-view error.
            return new HostShareKnowledgeDialogBinding((ConstraintLayout) rootView, hostShareAuthorName,
                    hostShareKnowledgeBg, hostShareKnowledgeContent, hostShareKnowledgeSummary,
                    hostShareKnowledgeTitle, hostShareName, hostShareNameLl, hostShareQRCode,
                    hostShareQRCodeRoot, hostShareReadNum, hostShareRl, hostShareSv, hostShareTips,
                    hostShareTitleHead, hostShareTransition, iv01, line, llData, llShareContent, marginSpace2,
                    marginSpace3, shareKnowledgeCl);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message. This local String can share the label's name because
        // labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix with the resource name appended by concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
