/*
 * Animates a ProgressBar from 0 up to a target value by scaling the target with the animation's
 * interpolated time on every frame.
 */
package com.huawei.android.klt.widget.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    public final ProgressBar progressBar;
    public final float targetProgress;

    public ProgressBarAnimation(ProgressBar progressBar, float targetProgress) {
        this.progressBar = progressBar;
        this.targetProgress = targetProgress;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1, so a target of 80 at 0.5 gives 40, and the fraction
        // is truncated by the int cast.
        float progress = targetProgress * interpolatedTime;
        progressBar.setProgress((int) progress);
    }
}
