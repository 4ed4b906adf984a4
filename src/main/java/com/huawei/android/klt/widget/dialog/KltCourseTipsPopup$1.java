package com.huawei.android.klt.widget.dialog;

import android.view.animation.Animation;

class KltCourseTipsPopup$1 implements Animation.AnimationListener{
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
