/*
 * Binds one comment list item to a RelativeLayout root with thirteen required children. These
 * include two CircleImageView avatars, their LinearLayout holders, a reply area, a "more" area
 * with a ProgressBar, and text views for content, likes, nickname and reply. bind looks up each
 * child by its snake_case ID and checks it at once. It then passes all of them, with the root, to
 * the constructor, which stores them in final fields of the same order. The first missing child
 * aborts the lookup, and the exception names its resource ID.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.CircleImageView;

public final class VideoItemCommentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout flMore;

    @NonNull
    public final CircleImageView ivBigHead;

    @NonNull
    public final CircleImageView ivSmallHead;

    @NonNull
    public final LinearLayout llBigHeadIcon;

    @NonNull
    public final LinearLayout llRecomment;

    @NonNull
    public final LinearLayout llSmallHeadIcon;

    @NonNull
    public final ProgressBar pbMore;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLikecount;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvReplay;

    /**
     * The arguments must arrive in the same order that bind passes them. Several share a type, so
     * swapping two TextView or LinearLayout arguments would compile but bind the wrong views.
     */
    public VideoItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMore,
                                    @NonNull CircleImageView ivBigHead, @NonNull CircleImageView ivSmallHead, @NonNull LinearLayout llBigHeadIcon,
                                    @NonNull LinearLayout llRecomment, @NonNull LinearLayout llSmallHeadIcon, @NonNull ProgressBar pbMore,
                                    @NonNull RelativeLayout rlContent, @NonNull TextView tvContent, @NonNull TextView tvLikecount,
                                    @NonNull TextView tvMore, @NonNull TextView tvNickname, @NonNull TextView tvReplay) {
        this.rootLayout = rootView;
        this.flMore = flMore;
        this.ivBigHead = ivBigHead;
        this.ivSmallHead = ivSmallHead;
        this.llBigHeadIcon = llBigHeadIcon;
        this.llRecomment = llRecomment;
        this.llSmallHeadIcon = llSmallHeadIcon;
        this.pbMore = pbMore;
        this.rlContent = rlContent;
        this.tvContent = tvContent;
        this.tvLikecount = tvLikecount;
        this.tvMore = tvMore;
        this.tvNickname = tvNickname;
        this.tvReplay = tvReplay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoItemCommentBinding bind(@NonNull View rootView) {
        // id keeps the last ID that was tried, so the error path reports the child that actually
        // failed.
        int id;
        // The thirteen lookups run in alphabetical order of ID names, from fl_more to tv_replay.
        // When several children are missing, the one first in that order is the one reported.
        missingId:
        {
            id = R.id.fl_more;
            FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
            if (flMore == null) {
                break missingId;
            }

            // ivBigHead and ivSmallHead are both CircleImageView instances with different IDs.
            // Each must be present on its own, and neither can stand in for the other.
            id = R.id.iv_big_head;
            CircleImageView ivBigHead = ViewBindings.findChildViewById(rootView, id);
            if (ivBigHead == null) {
                break missingId;
            }

            id = R.id.iv_small_head;
            CircleImageView ivSmallHead = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallHead == null) {
                break missingId;
            }

            id = R.id.ll_big_head_icon;
            LinearLayout llBigHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (llBigHeadIcon == null) {
                break missingId;
            }

            id = R.id.ll_recomment;
            LinearLayout llRecomment = ViewBindings.findChildViewById(rootView, id);
            if (llRecomment == null) {
                break missingId;
            }

            id = R.id.ll_small_head_icon;
            LinearLayout llSmallHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (llSmallHeadIcon == null) {
                break missingId;
            }

            // pbMore is looked up separately from flMore and tvMore. A layout holding only the
            // text and frame still fails at this check.
            id = R.id.pb_more;
            ProgressBar pbMore = ViewBindings.findChildViewById(rootView, id);
            if (pbMore == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The ID is tv_likecount and the field is tvLikecount. The field name follows the ID
            // as written.
            id = R.id.tv_likecount;
            TextView tvLikecount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikecount == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_replay;
            TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
            if (tvReplay == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // thirteen lookups have succeeded.
            return new VideoItemCommentBinding((RelativeLayout)rootView, flMore, ivBigHead, ivSmallHead,
                    llBigHeadIcon, llRecomment, llSmallHeadIcon, pbMore, rlContent,
                    tvContent, tvLikecount, tvMore, tvNickname, tvReplay);
        }
        // Example: if tv_nickname is missing, the lookups for fl_more through tv_more succeed, the
        // break happens with id equal to R.id.tv_nickname, and tv_replay is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
