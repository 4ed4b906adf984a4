/*
 * Logs each animation start, end and repeat callback at error level. Subclasses override only the
 * callbacks they need and can call super to keep the log line.
 */
package com.huawei.android.klt.video.widget.imagepicker.common;

import android.view.animation.Animation;

import com.huawei.android.klt.core.log.LogTool;

/**
 * Animation listener that logs each animation callback.
 */
public abstract class VideoAnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        LogTool.e("onAnimationStart-->");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogTool.e("onAnimationEnd-->");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        LogTool.e("onAnimationRepeat-->");
    }
}
