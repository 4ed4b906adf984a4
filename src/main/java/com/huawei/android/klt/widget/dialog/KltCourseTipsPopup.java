package com.huawei.android.klt.widget.dialog;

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
}
