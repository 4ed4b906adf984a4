/*
 * Binds a ConstraintLayout holding a normal-state container, its close icon and three Lottie
 * animation views. inflate builds the view tree from layout_live_jump_knowledge and hands it to
 * bind. bind looks up each child by id in a fixed order and throws on the first one missing. All
 * handles are final and set once in the constructor, so a binding never changes which views it
 * points at.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.live.R;

public final class LayoutLiveJumpKnowledgeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout normalLayout;

    public final ImageView normalCloseIcon;

    public final LottieAnimationView leaveAnimation;

    public final LottieAnimationView normalAnimation;

    public final LottieAnimationView pickUpAnimation;

    public LayoutLiveJumpKnowledgeBinding(ConstraintLayout rootView,
        ConstraintLayout normalLayout, ImageView normalCloseIcon,
        LottieAnimationView leaveAnimation, LottieAnimationView normalAnimation,
        LottieAnimationView pickUpAnimation) {
        this.rootView = rootView;
        this.normalLayout = normalLayout;
        this.normalCloseIcon = normalCloseIcon;
        this.leaveAnimation = leaveAnimation;
        this.normalAnimation = normalAnimation;
        this.pickUpAnimation = pickUpAnimation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false, so parent only supplies layout parameters. The root is
     * then added by hand when attachToParent is true; either way bind receives the inflated root
     * itself, not the parent.
     */
    public static LayoutLiveJumpKnowledgeBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_jump_knowledge, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable is reused so each failure message names the view that was not found. Lookups
     * run cl_normal, iv_normal_close, lottie_leave, lottie_normal, lottie_pick_up, and the first
     * null stops binding. Example: if only lottie_normal is absent, the first three succeed and
     * the exception carries lottie_normal's resource name.
     */
    public static LayoutLiveJumpKnowledgeBinding bind(View rootView) {
        int id = R.id.cl_normal;
        ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
        if (normalLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.iv_normal_close;
        ImageView normalCloseIcon = ViewBindings.findChildViewById(rootView, id);
        if (normalCloseIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.lottie_leave;
        LottieAnimationView leaveAnimation = ViewBindings.findChildViewById(rootView, id);
        if (leaveAnimation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.lottie_normal;
        LottieAnimationView normalAnimation = ViewBindings.findChildViewById(rootView, id);
        if (normalAnimation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.lottie_pick_up;
        LottieAnimationView pickUpAnimation = ViewBindings.findChildViewById(rootView, id);
        if (pickUpAnimation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Reached only when all five lookups succeed; the cast requires rootView to be a
        // ConstraintLayout.
        return new LayoutLiveJumpKnowledgeBinding((ConstraintLayout) rootView, normalLayout,
            normalCloseIcon, leaveAnimation, normalAnimation, pickUpAnimation);
    }
}
