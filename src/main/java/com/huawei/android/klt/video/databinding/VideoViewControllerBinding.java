/*
 * Wraps the inflated video controller layout in one object with a typed field for each required
 * child view, so callers avoid repeated lookups. bind searches the given root for each child ID in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that ID. inflate creates the layout, can attach it to a parent, and then delegates to
 * bind. getRoot returns the view bind was given, cast to FrameLayout.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.widget.view.QFolderTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.image.HeadIconView;

public final class VideoViewControllerBinding implements ViewBinding {
    /**
     * Set by bind from R.id.tvAddUrl.
     */
    public final ShapeTextView addUrlText;
    /**
     * Set by bind from R.id.iv_collection.
     */
    public final ImageView collectionIcon;
    /**
     * Set by bind from R.id.ll_collection.
     */
    public final LinearLayout collectionLayout;
    /**
     * Set by bind from R.id.tv_collectioncount.
     */
    public final TextView collectionCountText;
    /**
     * The view passed to bind itself, not a child lookup; getRoot returns it.
     */
    public final FrameLayout rootLayout;
    /**
     * Set by bind from R.id.tv_comment_count.
     */
    public final TextView commentCountText;
    /**
     * Set by bind from R.id.iv_comment.
     */
    public final ImageView commentIcon;
    /**
     * Set by bind from R.id.ll_comment.
     */
    public final LinearLayout commentLayout;
    /**
     * Set by bind from R.id.tv_content.
     */
    public final QFolderTextView contentText;
    /**
     * Set by bind from R.id.followBtn.
     */
    public final ShapeTextView followButton;
    /**
     * Set by bind from R.id.full_screen.
     */
    public final ImageView fullScreenIcon;
    /**
     * Set by bind from R.id.layoutHead.
     */
    public final ConstraintLayout headLayout;
    /**
     * Set by bind from R.id.iv_head.
     */
    public final HeadIconView headIcon;
    /**
     * Set by bind from R.id.layoutHeadImage.
     */
    public final RelativeLayout headImageLayout;
    /**
     * Set by bind from R.id.ivLandscape.
     */
    public final ImageView landscapeIcon;
    /**
     * Set by bind from R.id.layoutLandscape.
     */
    public final ShapeLinearLayout landscapeLayout;
    /**
     * Set by bind from R.id.ll_like.
     */
    public final LinearLayout likeLayout;
    /**
     * Set by bind from R.id.tv_likecount.
     */
    public final TextView likeCountText;
    /**
     * Set by bind from R.id.iv_like.
     */
    public final ImageView likeIcon;
    /**
     * Set by bind from R.id.ll_link.
     */
    public final LinearLayout linkLayout;
    /**
     * Set by bind from R.id.tv_nickname.
     */
    public final TextView nicknameText;
    /**
     * Set by bind from R.id.ivOrganization.
     */
    public final ImageView organizationIcon;
    /**
     * Set by bind from R.id.playCountTv.
     */
    public final TextView playCountText;
    /**
     * Set by bind from R.id.layoutRight.
     */
    public final LinearLayout rightLayout;
    /**
     * Set by bind from R.id.tvSeries.
     */
    public final ShapeTextView seriesText;
    /**
     * Set by bind from R.id.layoutScreen.
     */
    public final ShapeLinearLayout screenLayout;
    /**
     * Set by bind from R.id.iv_share.
     */
    public final ImageView shareIcon;
    /**
     * Set by bind from R.id.ll_share.
     */
    public final LinearLayout shareLayout;
    /**
     * Set by bind from R.id.tv_sharecount.
     */
    public final TextView shareCountText;
    /**
     * Set by bind from R.id.cl_video_info.
     */
    public final ConstraintLayout videoInfoLayout;

    /**
     * Parameters come after the root in the same order bind looks up the IDs, not in field
     * declaration order. Many share a type, so a swapped argument at a call site still compiles
     * and silently binds the wrong view. The constructor does no null checks; only bind guarantees
     * every field is non-null.
     */
    public VideoViewControllerBinding(FrameLayout rootLayout, ConstraintLayout videoInfoLayout,
        ShapeTextView followButton, ImageView fullScreenIcon, ImageView collectionIcon, ImageView commentIcon,
        HeadIconView headIcon, ImageView landscapeIcon, ImageView likeIcon, ImageView organizationIcon,
        ImageView shareIcon, ConstraintLayout headLayout, RelativeLayout headImageLayout,
        ShapeLinearLayout landscapeLayout, LinearLayout rightLayout, ShapeLinearLayout screenLayout,
        LinearLayout collectionLayout, LinearLayout commentLayout, LinearLayout likeLayout, LinearLayout linkLayout,
        LinearLayout shareLayout, TextView playCountText, ShapeTextView addUrlText, TextView collectionCountText,
        TextView commentCountText, QFolderTextView contentText, TextView likeCountText, TextView nicknameText,
        ShapeTextView seriesText, TextView shareCountText) {
        this.rootLayout = rootLayout;
        this.videoInfoLayout = videoInfoLayout;
        this.followButton = followButton;
        this.fullScreenIcon = fullScreenIcon;
        this.collectionIcon = collectionIcon;
        this.commentIcon = commentIcon;
        this.headIcon = headIcon;
        this.landscapeIcon = landscapeIcon;
        this.likeIcon = likeIcon;
        this.organizationIcon = organizationIcon;
        this.shareIcon = shareIcon;
        this.headLayout = headLayout;
        this.headImageLayout = headImageLayout;
        this.landscapeLayout = landscapeLayout;
        this.rightLayout = rightLayout;
        this.screenLayout = screenLayout;
        this.collectionLayout = collectionLayout;
        this.commentLayout = commentLayout;
        this.likeLayout = likeLayout;
        this.linkLayout = linkLayout;
        this.shareLayout = shareLayout;
        this.playCountText = playCountText;
        this.addUrlText = addUrlText;
        this.collectionCountText = collectionCountText;
        this.commentCountText = commentCountText;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.nicknameText = nicknameText;
        this.seriesText = seriesText;
        this.shareCountText = shareCountText;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Each lookup is nested inside the previous one's non-null check, so the first missing view
     * ends the chain and control falls through to the throw. The order of lookups therefore
     * decides which ID is reported when several are missing.
     */
    public static VideoViewControllerBinding bind(View view) {
        // i always holds the ID currently being looked up. When the chain falls through, it still
        // names the view that was not found, and the exception message uses it.
        int i = R.id.cl_video_info;
        // ViewBindings.findChildViewById searches the descendants of view and returns null when
        // none has the ID. A view found with an unexpected class fails at this cast with a
        // ClassCastException instead of the null path.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            // Reached only when cl_video_info exists. Each later step follows the same pattern:
            // set i, look up the view, continue only on non-null.
            i = R.id.followBtn;
            ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
            if (shapeTextView != null) {
                i = R.id.full_screen;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.iv_collection;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.iv_comment;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView3 != null) {
                            i = R.id.iv_head;
                            HeadIconView headIconView = (HeadIconView) ViewBindings.findChildViewById(view, i);
                            if (headIconView != null) {
                                // Looked up after iv_head and before iv_like; mixed naming styles
                                // among the IDs do not affect the lookup.
                                i = R.id.ivLandscape;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView4 != null) {
                                    i = R.id.iv_like;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView5 != null) {
                                        i = R.id.ivOrganization;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView6 != null) {
                                            i = R.id.iv_share;
                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView7 != null) {
                                                i = R.id.layoutHead;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintLayout2 != null) {
                                                    i = R.id.layoutHeadImage;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                    if (relativeLayout != null) {
                                                        i = R.id.layoutLandscape;
                                                        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (shapeLinearLayout != null) {
                                                            i = R.id.layoutRight;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (linearLayout != null) {
                                                                i = R.id.layoutScreen;
                                                                ShapeLinearLayout shapeLinearLayout2 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (shapeLinearLayout2 != null) {
                                                                    i = R.id.ll_collection;
                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (linearLayout2 != null) {
                                                                        i = R.id.ll_comment;
                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linearLayout3 != null) {
                                                                            i = R.id.ll_like;
                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (linearLayout4 != null) {
                                                                                i = R.id.ll_link;
                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (linearLayout5 != null) {
                                                                                    i = R.id.ll_share;
                                                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (linearLayout6 != null) {
                                                                                        i = R.id.playCountTv;
                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView != null) {
                                                                                            // A ShapeTextView despite the local name textView2;
                                                                                            // the cast must match the layout's class.
                                                                                            i = R.id.tvAddUrl;
                                                                                            ShapeTextView textView2 = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.tv_collectioncount;
                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.tv_comment_count;
                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (textView4 != null) {
                                                                                                        i = R.id.tv_content;
                                                                                                        QFolderTextView qFolderTextView = (QFolderTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (qFolderTextView != null) {
                                                                                                            i = R.id.tv_likecount;
                                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (textView5 != null) {
                                                                                                                i = R.id.tv_nickname;
                                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (textView6 != null) {
                                                                                                                    i = R.id.tvSeries;
                                                                                                                    ShapeTextView shapeTextView2 = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (shapeTextView2 != null) {
                                                                                                                        i = R.id.tv_sharecount;
                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (textView7 != null) {
                                                                                                                            // The root cast happens only after all 29 lookups
                                                                                                                            // succeed, so a root that is not a FrameLayout
                                                                                                                            // throws ClassCastException here. Argument order
                                                                                                                            // must mirror the constructor exactly.
                                                                                                                            return new VideoViewControllerBinding((FrameLayout) view, constraintLayout, shapeTextView, imageView, imageView2, imageView3, headIconView, imageView4, imageView5, imageView6, imageView7, constraintLayout2, relativeLayout, shapeLinearLayout, linearLayout, shapeLinearLayout2, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, textView, textView2, textView3, textView4, qFolderTextView, textView5, textView6, shapeTextView2, textView7);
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
        // Example: if only R.id.followBtn is absent, the chain stops at the second lookup with i
        // still equal to R.id.followBtn. getResourceName then turns that ID into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * z chooses whether the new view is added to viewGroup; when z is true, viewGroup must be
     * non-null or addView throws.
     */
    public static VideoViewControllerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets viewGroup supply layout params without attaching.
        // The result is therefore the layout's own root, which bind expects to be the FrameLayout.
        View inflate = layoutInflater.inflate(R.layout.video_view_controller, viewGroup, false);
        if (z) {
            // Attached manually so the returned binding's root is the inflated view rather than
            // the parent.
            viewGroup.addView(inflate);
        }
        // Any missing child makes inflate throw the same NullPointerException as bind, even after
        // the view was added to viewGroup.
        return bind(inflate);
    }
}
