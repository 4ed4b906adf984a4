/*
 * Binds the video_dialog_care layout into final fields: a ConstraintLayout root holding a head
 * icon, a nickname text and three other text views. Inflation goes through inflateWithParent and
 * ends in bind. bind finds the five children by id in order and fails fast on the first one
 * missing.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.image.HeadIconView;

public final class VideoDialogCareBinding implements ViewBinding {

    public final TextView contentText;

    public final TextView goPlayerText;

    public final TextView goShotText;

    public final HeadIconView headIconView;

    public final TextView nicknameText;

    public final ConstraintLayout rootLayout;

    /**
     * Takes the root first, then the children in bind's lookup order: content, goPlayer, goShot,
     * iv_head, tv_nickname.
     */
    public VideoDialogCareBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, HeadIconView headIconView2, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.contentText = textView;
        this.goPlayerText = textView2;
        this.goShotText = textView3;
        this.headIconView = headIconView2;
        this.nicknameText = textView4;
    }

    public static VideoDialogCareBinding bind(View view) {
        // Each id is stored in i before its lookup so the exception can name whichever child was
        // not found. Four of the five children are plain TextViews, and only the id decides which
        // field each one goes to.
        int i = R.id.content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.goPlayer;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.goShot;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.id.iv_head;
                    HeadIconView headIconView2 = (HeadIconView) ViewBindings.findChildViewById(view, i);
                    if (headIconView2 != null) {
                        i = R.id.tv_nickname;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            // Casting the root to ConstraintLayout fails with ClassCastException
                            // if bind is given a view of another type.
                            return new VideoDialogCareBinding((ConstraintLayout) view, textView, textView2, textView3, headIconView2, textView4);
                        }
                    }
                }
            }
        }
        // For example, a root with content and goPlayer but no goShot throws with the name of
        // R.id.goShot.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoDialogCareBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static VideoDialogCareBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the inflated root as the return value. With z true the root is
        // added to viewGroup afterwards, so viewGroup may be null only when z is false.
        View inflate = layoutInflater.inflate(R.layout.video_dialog_care, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
