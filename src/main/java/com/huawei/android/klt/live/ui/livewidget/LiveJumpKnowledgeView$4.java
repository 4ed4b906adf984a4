package com.huawei.android.klt.live.ui.livewidget;

import android.animation.Animator;
import android.view.View;

/**
 * Listener for leaveAnimation. On cancel, end and each repeat it calls u() and hides
 * leaveAnimation; start does nothing.
 */
class LiveJumpKnowledgeView$4 implements Animator.AnimatorListener{
    /**
     * Must be set before any callback fires.
     */
    public LiveJumpKnowledgeView jumpKnowledgeView;

    @Override
    public void onAnimationCancel(Animator animator) {
        jumpKnowledgeView.binding.leaveAnimation.playAnimation();
        jumpKnowledgeView.binding.leaveAnimation.setVisibility(View.GONE);
    }


    @Override
    public void onAnimationEnd(Animator animator) {
        jumpKnowledgeView.binding.leaveAnimation.playAnimation();
        jumpKnowledgeView.binding.leaveAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        jumpKnowledgeView.binding.leaveAnimation.playAnimation();
        jumpKnowledgeView.binding.leaveAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
