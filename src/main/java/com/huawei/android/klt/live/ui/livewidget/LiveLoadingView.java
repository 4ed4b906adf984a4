/*
 * Shows a loading overlay that stays up at least 800 ms, then fades out over 500 ms after a 300 ms
 * delay. show resets the flags and posts two callbacks. At 800 ms the first marks the minimum time
 * as passed and fades if a hide was already requested; at 5000 ms the second fades the overlay if
 * it is still visible. requestHide fades at once when the minimum has passed, and otherwise leaves
 * hideRequested for the 800 ms callback. isLoading guards show and fadeOutAndHide, so each takes
 * effect once per showing.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.widget.xlistview.XListLoadingView;

public class LiveLoadingView extends BaseRelativeLayout {

    public View rootView;
    public XListLoadingView loadingView;
    /**
     * Set by the 800 ms callback and cleared on each show.
     */
    public boolean minDisplayElapsed = false;
    /**
     * True from show until a fade starts or hide runs; it blocks repeated show calls.
     */
    public boolean isLoading = false;
    /**
     * Set by requestHide so the 800 ms callback knows to fade.
     */
    public boolean hideRequested = false;

    public LiveLoadingView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {
        rootView = view;
        loadingView = view.findViewById(R.id.loading_view_loading);
    }

    @Override
    public int getLayout() {
        return R.layout.live_main_loading_layout;
    }

    public void hide() {
        // Hides at once with no fade, unlike requestHide.
        isLoading = false;
        setVisibility(View.GONE);
    }

    public void show() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        minDisplayElapsed = false;
        hideRequested = false;
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        loadingView.startAnimation();
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                minDisplayElapsed = true;
                if (hideRequested) {
                    fadeOutAndHide();
                }
            }
        }, 800L);
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LiveLoadingView.this.getVisibility() == View.VISIBLE) {
                    fadeOutAndHide();
                }
            }
        }, 5000L);
    }

    public void requestHide() {
        if (!isLoading) {
            return;
        }
        // Example: show at 0 ms and requestHide at 200 ms only sets hideRequested; at 800 ms the
        // fade is queued, and the alpha animation starts at about 1100 ms and ends near 1600 ms.
        if (minDisplayElapsed) {
            fadeOutAndHide();
        }
        hideRequested = true;
    }

    public final void fadeOutAndHide() {
        if (!isLoading) {
            return;
        }
        // Clearing the flag first makes later calls return early, such as the 5000 ms timeout
        // after an earlier fade.
        isLoading = false;
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
                animator.setRepeatCount(0);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(500L);
                animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            setAlpha(value);
                            // 当透明度为0时隐藏动画，完成淡出
                            if (value == 0f) {
                                loadingView.stopAnimation();
                                hide();
                            }
                        }
                    }
                );
                animator.start();
            }
        }, 300L);
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }
}
