/*
 * Binds a ConstraintLayout whose one required child is the Lottie view lottie_state_end. inflate
 * builds the tree from layout_live_play_jump_knowledge and passes it to bind, which throws when
 * that child is absent.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.live.R;

public final class LayoutLivePlayJumpKnowledgeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView stateEndAnimation;

    public LayoutLivePlayJumpKnowledgeBinding(ConstraintLayout rootView,
        LottieAnimationView stateEndAnimation) {
        this.rootView = rootView;
        this.stateEndAnimation = stateEndAnimation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked; a null parent with
     * attachToParent true throws NullPointerException.
     */
    public static LayoutLivePlayJumpKnowledgeBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_play_jump_knowledge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The NullPointerException message carries the resource name of lottie_state_end. The cast on
     * return requires the root itself to be a ConstraintLayout.
     */
    public static LayoutLivePlayJumpKnowledgeBinding bind(View rootView) {
        int id = R.id.lottie_state_end;
        LottieAnimationView stateEndAnimation = ViewBindings.findChildViewById(rootView, id);
        if (stateEndAnimation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new LayoutLivePlayJumpKnowledgeBinding((ConstraintLayout) rootView,
            stateEndAnimation);
    }
}
