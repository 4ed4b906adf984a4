/*
 * Wraps an already inflated view from the interaction-message layout in typed references to its
 * eighteen child views and its LinearLayout root. There are no inflate methods, so the caller
 * inflates the layout itself and passes the result to bind. bind checks each ID in a fixed order,
 * stops at the first one missing, and throws with its name. Only a fully resolved tree reaches the
 * constructor. The fields are final, so one binding stays tied to one view tree for its whole
 * life.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.msg.view.LabelView;
import com.huawei.android.klt.me.msg.view.QFolderTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.score.view.ratingbar.AndRatingBar;

import com.huawei.android.klt.me.R;

/**
 * Field types are the concrete classes bind casts to, so each ID in the layout must be exactly
 * that class or a subclass. Otherwise bind fails with ClassCastException rather than the
 * missing-view exception.
 */
public final class MeItemInteractionMsgBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, kept as a LinearLayout because bind casts it that
     * way.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivHeader;

    @NonNull
    public final ShapeableImageView ivPic;

    /**
     * Declared as a plain ImageView, unlike iv_pic and iv_scene_pic, so the layout may use any
     * ImageView subclass for this ID.
     */
    @NonNull
    public final ImageView ivSceneIcon;

    @NonNull
    public final ShapeableImageView ivScenePic;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final AndRatingBar rbScore;

    @NonNull
    public final QFolderTextView tvContent;

    @NonNull
    public final TextView tvInteractionContent;

    @NonNull
    public final TextView tvInteractionName;

    @NonNull
    public final TextView tvSceneContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ShapeTextView tvUserIdentity;

    @NonNull
    public final TextView tvUserName;

    /**
     * Typed as View, so bind applies no cast to it and any view type in the layout is accepted.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final LinearLayout viewInteraction;

    @NonNull
    public final LabelView viewLabels;

    @NonNull
    public final ShapeLinearLayout viewScene;

    @NonNull
    public final LinearLayout viewScore;

    /**
     * Assigns all nineteen references and nothing more. It is public, so a caller may build an
     * instance without bind, and in that case nothing checks that the views share the given root.
     */
    public MeItemInteractionMsgBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivHeader,
            @NonNull ShapeableImageView ivPic, @NonNull ImageView ivSceneIcon, @NonNull ShapeableImageView ivScenePic,
            @NonNull ImageView ivVipIcon, @NonNull AndRatingBar rbScore, @NonNull QFolderTextView tvContent,
            @NonNull TextView tvInteractionContent, @NonNull TextView tvInteractionName,
            @NonNull TextView tvSceneContent, @NonNull TextView tvTime, @NonNull ShapeTextView tvUserIdentity,
            @NonNull TextView tvUserName, @NonNull View viewDivider, @NonNull LinearLayout viewInteraction,
            @NonNull LabelView viewLabels, @NonNull ShapeLinearLayout viewScene, @NonNull LinearLayout viewScore) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.ivPic = ivPic;
        this.ivSceneIcon = ivSceneIcon;
        this.ivScenePic = ivScenePic;
        this.ivVipIcon = ivVipIcon;
        this.rbScore = rbScore;
        this.tvContent = tvContent;
        this.tvInteractionContent = tvInteractionContent;
        this.tvInteractionName = tvInteractionName;
        this.tvSceneContent = tvSceneContent;
        this.tvTime = tvTime;
        this.tvUserIdentity = tvUserIdentity;
        this.tvUserName = tvUserName;
        this.viewDivider = viewDivider;
        this.viewInteraction = viewInteraction;
        this.viewLabels = viewLabels;
        this.viewScene = viewScene;
        this.viewScore = viewScore;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root given to bind. This is the view that the caller inflated and passed in,
        // not a new one.
        return this.rootView;
    }

    @NonNull
    public static MeItemInteractionMsgBinding bind(@NonNull View view) {
        // Lookups run in field order from iv_header to view_score, and i always holds the ID
        // currently being tried. If a lookup returns null, control falls out of the nested ifs
        // straight to the throw, and no later IDs are searched.
        int i = R.id.iv_header;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.iv_pic;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView2 != null) {
                i = R.id.iv_scene_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.iv_scene_pic;
                    // iv_scene_pic is cast to ShapeableImageView, while iv_scene_icon above is
                    // cast to plain ImageView, so the two IDs have different type requirements in
                    // the layout.
                    ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                    if (shapeableImageView3 != null) {
                        i = R.id.iv_vip_icon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.rb_score;
                            AndRatingBar andRatingBar = (AndRatingBar) ViewBindings.findChildViewById(view, i);
                            if (andRatingBar != null) {
                                i = R.id.tv_content;
                                // tv_content is cast to the layout's own QFolderTextView, so a
                                // plain TextView under this ID would throw ClassCastException
                                // here.
                                QFolderTextView qFolderTextView = (QFolderTextView) ViewBindings.findChildViewById(view, i);
                                if (qFolderTextView != null) {
                                    i = R.id.tv_interaction_content;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.tv_interaction_name;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.tv_scene_content;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = R.id.tv_time;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    i = R.id.tv_user_identity;
                                                    ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                                                    if (shapeTextView != null) {
                                                        i = R.id.tv_user_name;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView5 != null) {
                                                            i = R.id.view_divider;
                                                            // No cast is applied at this step, so the only way
                                                            // view_divider can fail is by being absent.
                                                            View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                            if (findChildViewById != null) {
                                                                i = R.id.view_interaction;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout != null) {
                                                                    i = R.id.view_labels;
                                                                    // view_labels must be the custom LabelView, and
                                                                    // view_scene below must be ShapeLinearLayout. Both
                                                                    // are checked only by the cast.
                                                                    LabelView labelView = (LabelView) ViewBindings.findChildViewById(view, i);
                                                                    if (labelView != null) {
                                                                        i = R.id.view_scene;
                                                                        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (shapeLinearLayout != null) {
                                                                            i = R.id.view_score;
                                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (linearLayout2 != null) {
                                                                                // The only successful return. All eighteen lookups
                                                                                // have passed, and the root cast needs a
                                                                                // LinearLayout root, otherwise it throws
                                                                                // ClassCastException.
                                                                                return new MeItemInteractionMsgBinding((LinearLayout) view,
                                                                                        shapeableImageView, shapeableImageView2, imageView, shapeableImageView3, imageView2,
                                                                                        andRatingBar, qFolderTextView, textView, textView2, textView3, textView4,
                                                                                        shapeTextView, textView5, findChildViewById, linearLayout, labelView,
                                                                                        shapeLinearLayout, linearLayout2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup. For example, if iv_header through tv_time resolve
        // but tv_user_identity does not, i is R.id.tv_user_identity and the message ends with
        // id/tv_user_identity, even if later views would also be missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(i)));
    }
}
