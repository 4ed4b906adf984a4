package com.huawei.android.klt.widget.dialog;

import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * KltCourseTipsPopup 自定义提示弹窗
 *
 */
public class KltCourseTipsPopup extends PopupWindow {
    public KltCourseTipsAnimationListener animationListener;

    /**
     * 获取弹窗的动画监听
     *
     * @param popup 弹窗
     * @return 动画监听
     */
    public static KltCourseTipsAnimationListener getAnimationListener(KltCourseTipsPopup popup) {
        // Static accessor for the listener; returns null when none is set.
        return popup.animationListener;
    }

    /**
     * 弹窗动画监听
     *
     */
    public interface KltCourseTipsAnimationListener {
        /**
         * 动画结束时回调
         */
        void onAnimationEnd();
    }

    private static class AnimationEndListener implements Animation.AnimationListener{
        /**
         * The popup must be assigned before the animation ends; onAnimationEnd reads its listener.
         */
        public KltCourseTipsPopup popup;
        /**
         * onAnimationStart
         *
         * @param animation the started animation
         */
        @Override
        public void onAnimationStart(Animation animation) {
            // no need impl
        }

        /**
         * onAnimationEnd
         *
         * @param animation the ended animation
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // Forwards the end event to the popup's listener, if one is set at that moment.
            if (KltCourseTipsPopup.getAnimationListener(popup) != null) {
                KltCourseTipsPopup.getAnimationListener(popup).onAnimationEnd();
            }
        }

        /**
         * onAnimationRepeat
         *
         * @param animation the repeated animation
         */
        @Override
        public void onAnimationRepeat(Animation animation) {
            // no need impl
        }
    }
}
