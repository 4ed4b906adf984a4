/*
 * Gives typed, final access to the child views of a ConstraintLayout-rooted layout that combines a
 * shaped container, a shadow container, several image views, count texts and a QR code area. bind
 * walks 21 child IDs under the supplied root in a fixed order, with a null check on each, and
 * builds the binding only if every one is found. The first absent ID aborts the walk and is
 * reported by resource name in a NullPointerException. Several ID names also appear in the other
 * share binding, but each bind searches only inside its own root, so the shared names do not
 * collide.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.BoldTextView;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.lihang.ShadowLayout;

public final class HostShareVideoBinding implements ViewBinding {
    /**
     * The root view given to bind, after the cast; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeConstraintLayout clShareContent;
    @NonNull
    public final CircleImageView hostShareAvatar;
    @NonNull
    public final LinearLayout hostShareCardTitle;
    @NonNull
    public final TextView hostShareLikeNum;
    @NonNull
    public final TextView hostShareLiveLecturerName;
    @NonNull
    public final TextView hostShareName;
    @NonNull
    public final LinearLayout hostShareNameLl;
    @NonNull
    public final TextView hostSharePlayNum;
    @NonNull
    public final ImageView hostShareQRCode;
    @NonNull
    public final FrameLayout hostShareQRCodeRoot;
    @NonNull
    public final RelativeLayout hostShareRl;
    @NonNull
    public final NestedScrollView hostShareSv;
    @NonNull
    public final TextView hostShareTips;
    @NonNull
    public final HeadIconView hostShareTitleHead;
    @NonNull
    public final TextView hostShareTransition;
    @NonNull
    public final ImageView hostShareVideoBg;
    @NonNull
    public final ImageView hostShareVideoImg;
    @NonNull
    public final ImageView hostShareVideoImgBg;
    @NonNull
    public final ShadowLayout hostShareVideoSl;
    @NonNull
    public final BoldTextView hostShareVideoTitle;
    @NonNull
    public final ImageView ivIcon;

    /**
     * Plain field assignment without checks; the non-null guarantee on these fields comes from
     * bind, not from this constructor.
     */
    public HostShareVideoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeConstraintLayout clShareContent,
        @NonNull CircleImageView hostShareAvatar,
        @NonNull LinearLayout hostShareCardTitle,
        @NonNull TextView hostShareLikeNum,
        @NonNull TextView hostShareLiveLecturerName,
        @NonNull TextView hostShareName,
        @NonNull LinearLayout hostShareNameLl,
        @NonNull TextView hostSharePlayNum,
        @NonNull ImageView hostShareQRCode,
        @NonNull FrameLayout hostShareQRCodeRoot,
        @NonNull RelativeLayout hostShareRl,
        @NonNull NestedScrollView hostShareSv,
        @NonNull TextView hostShareTips,
        @NonNull HeadIconView hostShareTitleHead,
        @NonNull TextView hostShareTransition,
        @NonNull ImageView hostShareVideoBg,
        @NonNull ImageView hostShareVideoImg,
        @NonNull ImageView hostShareVideoImgBg,
        @NonNull ShadowLayout hostShareVideoSl,
        @NonNull BoldTextView hostShareVideoTitle,
        @NonNull ImageView ivIcon
    ) {
        this.rootView = rootView;
        this.clShareContent = clShareContent;
        this.hostShareAvatar = hostShareAvatar;
        this.hostShareCardTitle = hostShareCardTitle;
        this.hostShareLikeNum = hostShareLikeNum;
        this.hostShareLiveLecturerName = hostShareLiveLecturerName;
        this.hostShareName = hostShareName;
        this.hostShareNameLl = hostShareNameLl;
        this.hostSharePlayNum = hostSharePlayNum;
        this.hostShareQRCode = hostShareQRCode;
        this.hostShareQRCodeRoot = hostShareQRCodeRoot;
        this.hostShareRl = hostShareRl;
        this.hostShareSv = hostShareSv;
        this.hostShareTips = hostShareTips;
        this.hostShareTitleHead = hostShareTitleHead;
        this.hostShareTransition = hostShareTransition;
        this.hostShareVideoBg = hostShareVideoBg;
        this.hostShareVideoImg = hostShareVideoImg;
        this.hostShareVideoImgBg = hostShareVideoImgBg;
        this.hostShareVideoSl = hostShareVideoSl;
        this.hostShareVideoTitle = hostShareVideoTitle;
        this.ivIcon = ivIcon;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers can use the root without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses the same lookup scheme as the other bindings in this package: sequential ID lookups
     * inside a labeled block, then either construction or an error naming the first missing ID.
     */
    @NonNull
    public static HostShareVideoBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at the error path its value is the ID of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.cl_share_content;
            // The generic lookup casts to ShapeConstraintLayout at this assignment, so a view of
            // another class under this ID throws ClassCastException rather than the missing-view
            // error.
            ShapeConstraintLayout clShareContent = ViewBindings.findChildViewById(rootView, id);
            // A null result breaks out of the labeled block and skips every lookup below. Example:
            // with cl_share_content absent, none of the other 20 IDs is searched and the message
            // names cl_share_content.
            if (clShareContent == null) {
                break missingId;
            }

            id = R.id.host_share_avatar;
            CircleImageView hostShareAvatar = ViewBindings.findChildViewById(rootView, id);
            if (hostShareAvatar == null) {
                break missingId;
            }

            id = R.id.host_share_card_title;
            LinearLayout hostShareCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCardTitle == null) {
                break missingId;
            }

            id = R.id.host_share_like_num;
            TextView hostShareLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (hostShareLikeNum == null) {
                break missingId;
            }

            id = R.id.host_share_live_lecturer_name;
            TextView hostShareLiveLecturerName = ViewBindings.findChildViewById(rootView, id);
            if (hostShareLiveLecturerName == null) {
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

            id = R.id.host_share_play_num;
            TextView hostSharePlayNum = ViewBindings.findChildViewById(rootView, id);
            if (hostSharePlayNum == null) {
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

            id = R.id.host_share_video_bg;
            ImageView hostShareVideoBg = ViewBindings.findChildViewById(rootView, id);
            if (hostShareVideoBg == null) {
                break missingId;
            }

            id = R.id.host_share_video_img;
            ImageView hostShareVideoImg = ViewBindings.findChildViewById(rootView, id);
            if (hostShareVideoImg == null) {
                break missingId;
            }

            id = R.id.host_share_video_img_bg;
            ImageView hostShareVideoImgBg = ViewBindings.findChildViewById(rootView, id);
            if (hostShareVideoImgBg == null) {
                break missingId;
            }

            id = R.id.host_share_video_sl;
            // The shadow container type must match what the layout declares at this ID for the
            // implicit cast to pass.
            ShadowLayout hostShareVideoSl = ViewBindings.findChildViewById(rootView, id);
            if (hostShareVideoSl == null) {
                break missingId;
            }

            id = R.id.host_share_video_title;
            BoldTextView hostShareVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (hostShareVideoTitle == null) {
                break missingId;
            }

            // Last required view; once this check passes, all 21 children are known to be
            // non-null.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Casts the root only after every child is found. Arguments go in constructor order,
            // and because many share the TextView or ImageView type, a reordering would compile
            // but assign views to the wrong fields.
            return new HostShareVideoBinding((ConstraintLayout) rootView, clShareContent, hostShareAvatar,
                hostShareCardTitle, hostShareLikeNum, hostShareLiveLecturerName, hostShareName, hostShareNameLl,
                hostSharePlayNum, hostShareQRCode, hostShareQRCodeRoot, hostShareRl, hostShareSv, hostShareTips,
                hostShareTitleHead, hostShareTransition, hostShareVideoBg, hostShareVideoImg, hostShareVideoImgBg,
                hostShareVideoSl, hostShareVideoTitle, ivIcon);
        }
        // Reachable only through a break; converts the failed ID to its resource name, for example
        // <package>:id/iv_icon, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown so that callers get no partly filled binding; the message carries the resource
        // name, not the raw integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
