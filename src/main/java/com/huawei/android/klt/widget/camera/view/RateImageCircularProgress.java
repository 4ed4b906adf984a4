/*
 * A FrameLayout that stacks a centered CircularProgress under two centered ImageViews: a
 * background layer and an icon drawn on top. It forwards max and progress to the bar and keeps its
 * own progressValue counter. A main-looper handler can advance that counter once per second while
 * messages with what == 1 are queued, wrapping after the bar's max. Nothing in this class posts
 * the first such message. The view registers itself as the bar's progress-change listener.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.android.klt.widget.R;

public class RateImageCircularProgress extends FrameLayout implements CircularProgress.OnProgressChangeListener {
    private CircularProgress progressBar;
    private ImageView startImageView;
    private ImageView stopImageView;
    private int progressValue = 0;

    // 每秒推进一次进度，超过最大值后从1重新开始
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            final int start = 1;
            if (msg.what == start) {
                // Post-increment shows the current value, then advances the counter. With max 100,
                // the tick that shows 100 leaves the counter at 101, which resets it to 1. So 0 is
                // shown only when counting starts from the initial value.
                progressBar.setProgress(progressValue++);
                if (progressValue > progressBar.getMax()) {
                    progressValue = start;
                }
                // Each tick posts the next one, so the loop keeps running until the pending
                // message is removed from this handler.
                progressHandler.sendEmptyMessageDelayed(start, 1000);
            }
            super.handleMessage(msg);
        }
    };

    public RateImageCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        progressBar = new CircularProgress(getContext());
        addView(progressBar);
        // The same LayoutParams instance is given to all three children, so each of them is
        // wrap-content and centered.
        FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);

        // Children are drawn in the order they are added: the bar at the bottom, then the
        // background layer, then startImageView on top.
        stopImageView = new ImageView(getContext());
        addView(stopImageView);
        startImageView = new ImageView(getContext());
        addView(startImageView);
        stopImageView.setLayoutParams(layoutParams);
        stopImageView.setImageResource(R.drawable.host_shape_stop_bg);

        startImageView.setLayoutParams(layoutParams);
        startImageView.setImageResource(R.drawable.host_shape_start);

        progressBar.setOnProgressChangeListener(this);
    }

    public CircularProgress getCircularProgressBar() {
        return progressBar;
    }

    /**
     * Returns the handler's counter. After a tick this is already one ahead of the value shown on
     * the bar.
     */
    public int getProgress() {
        return progressValue;
    }

    /**
     * With false, the start background shows under the stop icon. With true, the pair set up in
     * initView is restored.
     */
    public void setClickImageResource(boolean isStart) {
        if (!isStart) {
            stopImageView.setImageResource(R.drawable.host_shape_start_bg);
            startImageView.setImageResource(R.drawable.host_shape_stop);
        } else {
            stopImageView.setImageResource(R.drawable.host_shape_stop_bg);
            startImageView.setImageResource(R.drawable.host_shape_start);
        }
    }

    /**
     * Restores the stop background and puts a caller-chosen drawable resource in the top layer.
     */
    public void setImageViewRes(int resID) {
        stopImageView.setImageResource(R.drawable.host_shape_stop_bg);
        startImageView.setImageResource(resID);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    /**
     * Updates both the counter and the bar, so later handler ticks continue from this value.
     */
    public void setProgress(int progress) {
        this.progressValue = progress;
        progressBar.setProgress(progress);
    }
}
