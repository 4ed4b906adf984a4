/*
 * Holds references to the fourteen child views of a floating layout. These include a
 * KltShadowLayout, a ConstraintLayout, a ShapeableImageView cover, a ShapeTextView tag, a
 * ProgressBarView, a Guideline, two ImageViews, four TextViews, a LinearLayout and a
 * RelativeLayout. Callers pass an already inflated root to bind, which finds every child below
 * that FrameLayout and only then constructs the binding. The first absent child aborts the search
 * with a NullPointerException naming its ID, and getRoot returns the FrameLayout.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.progress.ProgressBarView;

public final class HostLayoutFloatingBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView floatingClose;
    public final KltShadowLayout floatingContent;
    public final ConstraintLayout floatingContentClick;
    /**
     * A Material Components ShapeableImageView, so the layout must declare this class or a
     * subclass for the cast in bind to succeed.
     */
    public final ShapeableImageView floatingCover;
    public final TextView floatingDesc;
    /**
     * A Guideline does not draw, but it is still a child view with an ID, so bind requires it like
     * the visible children.
     */
    public final Guideline floatingMiddle;
    public final ShapeTextView floatingTag;
    public final TextView floatingTitle;
    public final ImageView ivPlayState;
    public final LinearLayout layoutLearn;
    public final ProgressBarView progressBar;
    public final RelativeLayout rlPlay;
    public final TextView tvInArrears;
    public final TextView tvLearningProgress;

    /**
     * Argument order mirrors both the field declarations and the lookup order in bind. Several
     * parameters share a type, two ImageViews and four TextViews, so a misordered call still
     * compiles and wires the wrong views.
     */
    public HostLayoutFloatingBinding(FrameLayout frameLayout, ImageView imageView, KltShadowLayout kltShadowLayout, ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, TextView textView, Guideline guideline, ShapeTextView shapeTextView, TextView textView2, ImageView imageView2, LinearLayout linearLayout, ProgressBarView progressBarView, RelativeLayout relativeLayout, TextView textView3, TextView textView4) {
        this.rootView = frameLayout;
        this.floatingClose = imageView;
        this.floatingContent = kltShadowLayout;
        this.floatingContentClick = constraintLayout;
        this.floatingCover = shapeableImageView;
        this.floatingDesc = textView;
        this.floatingMiddle = guideline;
        this.floatingTag = shapeTextView;
        this.floatingTitle = textView2;
        this.ivPlayState = imageView2;
        this.layoutLearn = linearLayout;
        this.progressBar = progressBarView;
        this.rlPlay = relativeLayout;
        this.tvInArrears = textView3;
        this.tvLearningProgress = textView4;
    }

    /**
     * Walks fourteen IDs, from floating_close to tvLearningProgress, each nested inside the
     * previous success. Trace: if every view through iv_play_state is found but layoutLearn is
     * missing, id still holds R.id.layoutLearn when control leaves the nest. The exception message
     * is then "Missing required view with ID:" followed by that resource's name. findChildViewById
     * returns null when the root is not a ViewGroup, so a leaf view fails on the first ID.
     */
    public static HostLayoutFloatingBinding bind(View view) {
        int id = R.id.floating_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.floating_content;
            KltShadowLayout kltShadowLayout = (KltShadowLayout) ViewBindings.findChildViewById(view, id);
            if (kltShadowLayout != null) {
                id = R.id.floating_content_click;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.floating_cover;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (shapeableImageView != null) {
                        id = R.id.floating_desc;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.floating_middle;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline != null) {
                                id = R.id.floating_tag;
                                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, id);
                                if (shapeTextView != null) {
                                    id = R.id.floating_title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.iv_play_state;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView2 != null) {
                                            id = R.id.layoutLearn;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                id = R.id.progress_bar;
                                                ProgressBarView progressBarView = (ProgressBarView) ViewBindings.findChildViewById(view, id);
                                                if (progressBarView != null) {
                                                    id = R.id.rl_play;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout != null) {
                                                        id = R.id.tvInArrears;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            id = R.id.tvLearningProgress;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView4 != null) {
                                                                // All fourteen children were found. The root is cast
                                                                // to FrameLayout only here, after the lookups, so a
                                                                // wrong root type appears as ClassCastException only
                                                                // when every child exists.
                                                                return new HostLayoutFloatingBinding((FrameLayout) view, imageView, kltShadowLayout, constraintLayout, shapeableImageView, textView, guideline, shapeTextView, textView2, imageView2, linearLayout, progressBarView, relativeLayout, textView3, textView4);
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
        // getResourceName yields the package:type/entry form of id, which gives the message its
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
