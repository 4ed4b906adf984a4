/*
 * Gives Animation.AnimationListener implementers default callbacks that only log an error-level
 * marker, so subclasses override just the callbacks they need.
 */
package com.huawei.android.klt.widget.imagepicker.common;

import android.view.animation.Animation;

import com.huawei.android.klt.core.log.LogTool;

/**
 * Defines an adapter to simplify the implementation of
 * Animation.AnimationListener.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        LogTool.e("onAnimationEnd=====");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        LogTool.e("onAnimationRepeat=====");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LogTool.e("onAnimationStart=====");
    }
}
