/*
 * Rotates a view about its X axis from a given angle back to 0 over a given number of
 * milliseconds, and does nothing for a null view or a non-positive duration.
 */
package com.huawei.android.klt.core.utility;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {
    public static void startRotationXAnimation(View view, float fromRotation, int duration) {
        if (view == null || duration <= 0) {
            return;
        }
        Animator ofFloat = ObjectAnimator.ofFloat(view, "rotationX", fromRotation, 0.0f);
        ofFloat.setDuration(duration);
        ofFloat.start();
    }
}
