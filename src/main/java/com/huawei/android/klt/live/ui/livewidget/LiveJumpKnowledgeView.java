/*
 * Switches a floating knowledge entry between a normal panel and a collapsed pick-up animation.
 * The binding is inflated at construction and the normal panel is shown first. Tapping the pick-up
 * animation restores the panel, tapping the panel notifies normalListener, and the close icon
 * collapses it back to the animation. setJumpState lets the host hide every part or collapse it,
 * and detaching from the window clears the animations.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.live.databinding.LayoutLiveJumpKnowledgeBinding;

import org.jetbrains.annotations.NotNull;

public class LiveJumpKnowledgeView extends FrameLayout {
    public LayoutLiveJumpKnowledgeBinding binding;

    /**
     * Optional; taps on the normal panel are dropped while it is null.
     */
    public OnClNormalListener normalListener;

    public LiveJumpKnowledgeView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Inflated with the application context from SystemUtil rather than the view's own
        // context, and attached to this FrameLayout.
        binding = LayoutLiveJumpKnowledgeBinding.inflate(LayoutInflater.from(SystemUtil.getAppContext()), this, true);
        // Showing the normal panel before the listeners are wired gives the start state: panel
        // visible and both animations GONE.
        showNormalLayout();
        setupListeners();
    }

    public final void setupListeners() {
        binding.pickUpAnimation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalLayout();
            }
        });

        binding.normalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(normalListener!=null){
                    normalListener.onNormalClick();
                }
            }
        });
        binding.normalCloseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showJumpLayout();
            }
        });
    }

    /**
     * True hides the pick-up animation, the leave animation and the normal panel alike; false
     * shows the collapsed pick-up animation.
     */
    public void setJumpState(boolean isOpen){
        if(isOpen){
            binding.pickUpAnimation.setVisibility(GONE);
            binding.leaveAnimation.setVisibility(GONE);
            binding.normalLayout.setVisibility(GONE);
        }else {
            showJumpLayout();
        }
    }


    public void showNormalLayout(){
        binding.pickUpAnimation.setVisibility(GONE);
        binding.leaveAnimation.setVisibility(GONE);
        binding.normalLayout.setVisibility(VISIBLE);
    }

    public void showJumpLayout(){
        // leaveAnimation is left as it is here, unlike showNormalLayout, which sets it GONE.
        binding.pickUpAnimation.setVisibility(VISIBLE);
        binding.normalLayout.setVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binding.leaveAnimation.clearAnimation();
        binding.pickUpAnimation.clearAnimation();
        binding.leaveAnimation.clearAnimation();
    }
    /**
     * Replaces any earlier listener; null turns panel taps off.
     */
    public void setNormalListener(OnClNormalListener normalListener) {
        this.normalListener = normalListener;
    }


    /**
     * Callback for taps on the normal panel.
     */
    public interface OnClNormalListener{
        void onNormalClick();
    }

    /**
     * Listener for leaveAnimation. On cancel, end and each repeat it calls playAnimation() and hides
     * leaveAnimation; start does nothing.
     */
    private static class LeaveAnimationListener implements Animator.AnimatorListener{
        /**
         * Must be set before the animation fires, since every callback except start reads its
         * binding.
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
}
