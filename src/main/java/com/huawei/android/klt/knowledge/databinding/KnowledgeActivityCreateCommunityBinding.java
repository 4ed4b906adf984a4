/*
 * Binds the views of the knowledge_activity_create_community layout into one object whose final
 * fields give typed access to the RelativeLayout root and its child views. Callers either inflate
 * the layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated view straight to bind. bind looks up every required child by id in a fixed order and
 * builds the binding only once all of them are found. The first missing one stops the lookup and
 * is reported by resource name in a NullPointerException. The fields are final and set once in the
 * constructor, so the binding holds no other state.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.lihang.ShadowLayout;


/**
 * Implements ViewBinding, so generic code can reach the inflated hierarchy through getRoot, while
 * screen code uses the typed fields resolved once at bind time.
 */
public final class KnowledgeActivityCreateCommunityBinding implements ViewBinding {
    /**
     * The layout's top-level view: bind casts the view it is given to RelativeLayout to fill this
     * field, and getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * The fields from here down hold child views, each found by id in bind. A binding built by
     * bind has none of them null, because the constructor is reached only after every lookup
     * succeeds; calling the public constructor directly skips those checks.
     */
    @NonNull
    public final RelativeLayout addCover;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etSummary;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPermission;

    @NonNull
    public final ImageView ivTag;

    /**
     * Typed as plain View, so the lookup under R.id.linePermission accepts a view of any class
     * there.
     */
    @NonNull
    public final View linePermission;

    @NonNull
    public final RelativeLayout rlAgree;

    @NonNull
    public final ConstraintLayout rlJoin;

    @NonNull
    public final ConstraintLayout rlLabel;

    @NonNull
    public final ConstraintLayout rlOfficial;

    @NonNull
    public final ConstraintLayout rlPermission;

    @NonNull
    public final ConstraintLayout rlWhoCanSee;

    @NonNull
    public final SimpleStateView simpleStateView;

    @NonNull
    public final ShadowLayout slAgree;

    @NonNull
    public final ShadowLayout slBottom;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final CommonTitleBar titlebar;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvJoinWayLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameNumber;

    @NonNull
    public final TextView tvOfficial;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvPermissionTag;

    @NonNull
    public final TextView tvReadLabel;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvSummaryNumber;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTagFlag;

    @NonNull
    public final TextView tvWhoCanSee;

    /**
     * Only stores its arguments and checks nothing, so the NonNull annotations are the sole guard
     * when it is called directly instead of through bind. The argument order must match the call
     * at the end of bind, since many parameters share a type and a swapped pair would still
     * compile.
     */
    public KnowledgeActivityCreateCommunityBinding(@NonNull RelativeLayout rootView,
             @NonNull RelativeLayout addCover, @NonNull EditText etName, @NonNull EditText etSummary,
             @NonNull ImageView ivAgree, @NonNull ImageView ivCover, @NonNull ImageView ivPermission,
             @NonNull ImageView ivTag, @NonNull View linePermission, @NonNull RelativeLayout rlAgree,
             @NonNull ConstraintLayout rlJoin, @NonNull ConstraintLayout rlLabel,
             @NonNull ConstraintLayout rlOfficial, @NonNull ConstraintLayout rlPermission,
             @NonNull ConstraintLayout rlWhoCanSee, @NonNull SimpleStateView simpleStateView,
             @NonNull ShadowLayout slAgree, @NonNull ShadowLayout slBottom, @NonNull ScrollView svContent,
             @NonNull CommonTitleBar titlebar, @NonNull TextView tvAgree, @NonNull TextView tvJoin,
             @NonNull TextView tvJoinWayLabel, @NonNull TextView tvName, @NonNull TextView tvNameNumber,
             @NonNull TextView tvOfficial, @NonNull TextView tvPermission, @NonNull TextView tvPermissionTag,
             @NonNull TextView tvReadLabel, @NonNull TextView tvSubmit, @NonNull TextView tvSummary,
             @NonNull TextView tvSummaryNumber, @NonNull TextView tvTag, @NonNull TextView tvTagFlag,
             @NonNull TextView tvWhoCanSee) {
        this.root = rootView;
        this.addCover = addCover;
        this.etName = etName;
        this.etSummary = etSummary;
        this.ivAgree = ivAgree;
        this.ivCover = ivCover;
        this.ivPermission = ivPermission;
        this.ivTag = ivTag;
        this.linePermission = linePermission;
        this.rlAgree = rlAgree;
        this.rlJoin = rlJoin;
        this.rlLabel = rlLabel;
        this.rlOfficial = rlOfficial;
        this.rlPermission = rlPermission;
        this.rlWhoCanSee = rlWhoCanSee;
        this.simpleStateView = simpleStateView;
        this.slAgree = slAgree;
        this.slBottom = slBottom;
        this.svContent = svContent;
        this.titlebar = titlebar;
        this.tvAgree = tvAgree;
        this.tvJoin = tvJoin;
        this.tvJoinWayLabel = tvJoinWayLabel;
        this.tvName = tvName;
        this.tvNameNumber = tvNameNumber;
        this.tvOfficial = tvOfficial;
        this.tvPermission = tvPermission;
        this.tvPermissionTag = tvPermissionTag;
        this.tvReadLabel = tvReadLabel;
        this.tvSubmit = tvSubmit;
        this.tvSummary = tvSummary;
        this.tvSummaryNumber = tvSummaryNumber;
        this.tvTag = tvTag;
        this.tvTagFlag = tvTagFlag;
        this.tvWhoCanSee = tvWhoCanSee;
    }

    /**
     * Returns the same view that bind received, which is the top of the inflated layout when the
     * binding came from inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static KnowledgeActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls addView on it.
     */
    @NonNull
    public static KnowledgeActivityCreateCommunityBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // top view, which bind needs, rather than parent. parent still supplies layout parameters,
        // and the attach is done by hand below.
        View root = inflater.inflate(R.layout.knowledge_activity_create_community, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null here.
            parent.addView(root);
        }
        // The add happens before binding, so a layout missing a required id throws with its root
        // already attached to parent.
        return bind(root);
    }

    /**
     * Works on any view that already contains the layout's ids, whether inflated here or
     * elsewhere. The view itself must be a RelativeLayout, or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static KnowledgeActivityCreateCommunityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name
        int id;
        // Labeled block used as a jump target: each failed lookup breaks out of it to the error
        // path below, and only the path where every view is found reaches the return inside it.
        missingId: {
            // id is set before each lookup in this fixed order, so after a break it names only the
            // first missing view, not every missing one. Example: if add_cover is present but
            // et_name is absent, id is R.id.et_name when the break happens and the exception names
            // that entry.
            id = R.id.add_cover;
            // findChildViewById searches the views beneath rootView and returns null when none
            // carries the id. Its result is assigned to the declared type without a check, so a
            // view of another class under this id surfaces as a ClassCastException rather than the
            // missing-view error.
            RelativeLayout addCover = ViewBindings.findChildViewById
                (rootView, id);
            if (addCover == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_summary;
            EditText etSummary = ViewBindings.findChildViewById(rootView, id);
            if (etSummary == null) {
                break missingId;
            }

            id = R.id.iv_agree;
            ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_permission;
            ImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
            if (ivPermission == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            // Requested as View, so this step checks only that something carries the id, not its
            // class.
            id = R.id.linePermission;
            View linePermission = ViewBindings.findChildViewById(rootView, id);
            if (linePermission == null) {
                break missingId;
            }

            id = R.id.rl_agree;
            RelativeLayout rlAgree = ViewBindings.findChildViewById(rootView, id);
            if (rlAgree == null) {
                break missingId;
            }

            id = R.id.rl_join;
            ConstraintLayout rlJoin = ViewBindings.findChildViewById(rootView, id);
            if (rlJoin == null) {
                break missingId;
            }

            id = R.id.rl_label;
            ConstraintLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
            if (rlLabel == null) {
                break missingId;
            }

            id = R.id.rl_official;
            ConstraintLayout rlOfficial = ViewBindings.findChildViewById(rootView, id);
            if (rlOfficial == null) {
                break missingId;
            }

            id = R.id.rl_permission;
            ConstraintLayout rlPermission = ViewBindings.findChildViewById(rootView, id);
            if (rlPermission == null) {
                break missingId;
            }

            id = R.id.rl_who_can_see;
            ConstraintLayout rlWhoCanSee = ViewBindings.findChildViewById(rootView, id);
            if (rlWhoCanSee == null) {
                break missingId;
            }

            id = R.id.simpleStateView;
            SimpleStateView simpleStateView = ViewBindings.findChildViewById(rootView, id);
            if (simpleStateView == null) {
                break missingId;
            }

            id = R.id.sl_agree;
            ShadowLayout slAgree = ViewBindings.findChildViewById(rootView, id);
            if (slAgree == null) {
                break missingId;
            }

            id = R.id.sl_bottom;
            ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
            if (slBottom == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.titlebar;
            CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tv_join_way_label;
            TextView tvJoinWayLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinWayLabel == null) {
                break missingId;
            }

            // The ids follow the layout's own spelling, mixing underscore and camel case; each
            // constant must match the layout exactly or that lookup returns null.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_number;
            TextView tvNameNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNameNumber == null) {
                break missingId;
            }

            id = R.id.tv_official;
            TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficial == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.tv_permission_tag;
            TextView tvPermissionTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTag == null) {
                break missingId;
            }

            id = R.id.tv_read_label;
            TextView tvReadLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvReadLabel == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSummary == null) {
                break missingId;
            }

            id = R.id.tv_summary_number;
            TextView tvSummaryNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryNumber == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_tag_flag;
            TextView tvTagFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvTagFlag == null) {
                break missingId;
            }

            // Last required lookup: passing it means no id in the sequence was missing.
            id = R.id.tv_who_can_see;
            TextView tvWhoCanSee = ViewBindings.findChildViewById(rootView, id);
            if (tvWhoCanSee == null) {
                break missingId;
            }

            // Every local is non-null at this point; the cast of rootView to RelativeLayout is the
            // one condition not checked above.
            return new KnowledgeActivityCreateCommunityBinding((RelativeLayout) rootView, addCover, etName,
                 etSummary, ivAgree, ivCover, ivPermission, ivTag, linePermission, rlAgree, rlJoin, rlLabel,
                 rlOfficial, rlPermission, rlWhoCanSee, simpleStateView, slAgree, slBottom, svContent,
                 titlebar, tvAgree, tvJoin, tvJoinWayLabel, tvName, tvNameNumber, tvOfficial, tvPermission,
                 tvPermissionTag, tvReadLabel, tvSubmit, tvSummary, tvSummaryNumber, tvTag, tvTagFlag,
                 tvWhoCanSee);
        }
        // Reached only through a break. getResourceName turns the stored numeric id into its full
        // resource name, in package:type/entry form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see this NullPointerException for a layout that lacks a required id, whether
        // they came through inflate or called bind directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
