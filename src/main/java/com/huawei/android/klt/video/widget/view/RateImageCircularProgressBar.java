/*
 * Stacks a circular progress ring, a background image and a foreground image, and animates the
 * ring to match the play state. setClickImageResource(false) swaps the images and starts a
 * main-thread handler loop. The loop advances progress by one every 300 ms and wraps at 100.
 * setClickImageResource(true) swaps the images back and stops the loop. Detaching from the window
 * pauses the loop, and attaching again resumes it if it was running. The loop and setProgress
 * share the progress field, so a value set explicitly becomes the loop's next step.
 */
package com.huawei.android.klt.video.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.camera.view.CircularProgress;

/**
 * 带画笔和图片的进度条
 */
public class RateImageCircularProgressBar extends FrameLayout
    implements CircularProgress.OnProgressChangeListener {
    public CircularProgress circularProgressBar;
    public ImageView foregroundImage;
    public ImageView backgroundImage;
    public int progress = 0;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may update the ring
     * directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Post-increment hands the old value to the ring, then advances. For example, at
                // 99 the ring shows 99, progress becomes 100, the check below resets it to 0, and
                // the ring shows 0 on the next tick.
                circularProgressBar.setProgress(progress++);
                // 到达100后从0重新开始
                if (progress >= 100) {
                    progress = 0;
                }
                LogTool.debug("========progress=" + progress);
                // Re-posting itself keeps the loop running until message 1 is removed.
                handler.sendEmptyMessageDelayed(1, 300L);
            }
            super.handleMessage(msg);
        }
    };

    public RateImageCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private boolean resumeOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // hasMessages(1) is true only while a tick is pending, so a bar that was stopped stays
        // stopped after it is reattached.
        resumeOnAttach = handler.hasMessages(1);
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    public final void initViews() {
        circularProgressBar = new CircularProgress(getContext());
        addView(circularProgressBar);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        circularProgressBar.setLayoutParams(layoutParams);
        backgroundImage = new ImageView(getContext());
        addView(backgroundImage);
        foregroundImage = new ImageView(getContext());
        addView(foregroundImage);
        backgroundImage.setLayoutParams(layoutParams);
        foregroundImage.setImageResource(R.drawable.video_shape_stop_bg);
        foregroundImage.setLayoutParams(layoutParams);
        foregroundImage.setImageResource(R.drawable.video_shape_start);
        circularProgressBar.setOnProgressChangeListener(this);
    }

    public CircularProgress getCircularProgressBar() {
        return circularProgressBar;
    }

    /**
     * 获取当前进度值
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置按钮资源
     *
     * @param isPlaying 为false时开始更新进度条，为true时停止更新
     */
    public void setClickImageResource(boolean isPlaying) {
        if (!isPlaying) {
            // 设置背景
            backgroundImage.setImageResource(R.drawable.video_shape_start_bg);
            // 最外围
            foregroundImage.setImageResource(R.drawable.video_shape_stop);
            // Posts the first tick at once; each later tick is scheduled by handleMessage.
            handler.sendEmptyMessage(1);
        } else {
            backgroundImage.setImageResource(R.drawable.video_shape_stop_bg);
            handler.removeMessages(1);
            foregroundImage.setImageResource(R.drawable.video_shape_start);
        }
    }

    /**
     * 这个是进度条的最大值
     *
     * @param max 设置最大值
     */
    public void setMax(int max) {
        circularProgressBar.setMax(max);
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        // Also rewrites the loop's counter, so a running animation continues from this value.
        this.progress = progress;
        circularProgressBar.setProgress(progress);
    }
}
