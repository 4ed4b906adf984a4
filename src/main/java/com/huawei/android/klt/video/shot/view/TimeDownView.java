/*
 * Displays a countdown number in a large, centered text view, driven by a java.util.Timer and a
 * Handler. scheduleCountDown stores count, totalCount and delay, then schedules a fresh
 * DownTimerTask. That task runs on the timer thread and posts a message each period while count is
 * at least totalCount - 1. DownHandler handles the message on the thread that built the view: it
 * shows count + 1, plays a shrink animation, notifies the DownTimeWatcher and decrements count.
 * Hiding the view cancels the task and stops drawing, and detaching also cancels the timer and
 * clears pending messages.
 */
package com.huawei.android.klt.video.shot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.core.utility.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @function 倒计时view
 */
public class TimeDownView extends AppCompatTextView {
    public DownTimerTask timerTask; //定时任务
    public Timer timer; //定时器
    public DownHandler handler; //定时器刷新
    public long period = 1000L; //时间间隔
    public int count, totalCount; //计数
    public long delay; //定时器延迟
    public DownTimeWatcher timeWatcher = null; //时间监听
    /**
     * Used as an int flag: 1 lets onDraw draw the text, and 0 makes it draw nothing; singleShot 1
     * turns drawing off after the almost-finished step.
     */
    public int drawEnabled = 1; //是否允许绘制
    public int singleShot = 1; //是否只计时一次
    public ScaleAnimation scaleAnimation; //启动画面
    public boolean animateEnabled = true; //启动画面设置

    /**
     * 获取singleShot
     *
     * @param tv TimeDownView
     * @return singleShot
     */
    public static int getSingleShot(TimeDownView tv) {
        return tv.singleShot;
    }

    /**
     * 获取计数
     *
     * @param tv TimeDownView
     * @return count
     */
    public static int getCount(TimeDownView tv) {
        return tv.count;
    }

    /**
     * 获取handler
     *
     * @param tv TimeDownView
     * @return DownHandler
     */
    public static DownHandler getHandler(TimeDownView tv) {
        return tv.handler;
    }

    /**
     * 获取计时监听
     *
     * @param tv TimeDownView
     * @return DownTimeWatcher
     */
    public static DownTimeWatcher getTimeWatcher(TimeDownView tv) {
        return tv.timeWatcher;
    }

    /**
     * 获取totalCount
     *
     * @param tv TimeDownView
     * @return totalCount
     */
    public static int getTotalCount(TimeDownView tv) {
        return tv.totalCount;
    }

    /**
     * 设置计数
     *
     * @param tv    TimeDownView
     * @param count count
     */
    public static void setCount(TimeDownView tv, int count) {
        tv.count = count;
    }

    /**
     * 设置是否可绘制
     *
     * @param tv          TimeDownView
     * @param drawEnabled drawEnabled
     */
    public static void setDrawEnabled(TimeDownView tv, int drawEnabled) {
        tv.drawEnabled = drawEnabled;
    }

    /**
     * 启动画面
     *
     * @param tv TimeDownView
     */
    public static void tick(TimeDownView tv) {
        tv.playScaleAnimation();
    }

    /**
     * 定时任务
     */
    public class DownTimerTask extends TimerTask {
        /**
         * 定时器
         */
        @Override
        public void run() {
            // 每预定时间间隔执行
            if (getCount(TimeDownView.this) >= getTotalCount(TimeDownView.this) - 1) {
                // This runs on the timer's background thread, so the view is not touched here; the
                // work is handed to the handler as a message with what = 1.
                Message message = Message.obtain();
                message.what = 1;
                getHandler(TimeDownView.this).sendMessage(message);
            }
        }
    }

    /**
     * handler
     */
    public class DownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 执行操作
                if (getTimeWatcher(TimeDownView.this) != null) {
                    getTimeWatcher(TimeDownView.this).onTick(getCount(TimeDownView.this));
                }

                // Trace for startCountDown(3), which sets totalCount to 0: messages show 4, 3, 2
                // and 1 as count goes from 3 to 0, and onFinished(0) fires on the 1 step. Count -1
                // then triggers onAlmostFinished(-1) and, with singleShot 1, hides the text. At
                // count -2 the task stops posting.
                if (getCount(TimeDownView.this) >= getTotalCount(TimeDownView.this) - 1) {
                    if (getCount(TimeDownView.this) >= getTotalCount(TimeDownView.this)) {
                        // 定时器结束
                        setText(getCount(TimeDownView.this) + 1 + "");
                        tick(TimeDownView.this);

                        if (getCount(TimeDownView.this) == getTotalCount(TimeDownView.this) && getTimeWatcher(
                            TimeDownView.this) != null) {
                            getTimeWatcher(TimeDownView.this).onFinished(getCount(TimeDownView.this));
                        }
                    } else if (getCount(TimeDownView.this) == getTotalCount(TimeDownView.this) - 1) {
                        // 最后一次定时执行时的操作

                        if (getTimeWatcher(TimeDownView.this) != null) {
                            getTimeWatcher(TimeDownView.this).onAlmostFinished(getCount(TimeDownView.this));
                        }
                        // 如果只是进行一次计时则不继续绘制
                        if (getSingleShot(TimeDownView.this) == 1) {
                            setDrawEnabled(TimeDownView.this, 0);
                        }
                        invalidate();
                    }
                    // The decrement comes after both branches, so the next tick sees the lower
                    // count; the timer thread also reads this field.
                    setCount(TimeDownView.this, getCount(TimeDownView.this) - 1);
                }
            }
        }
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCountDown();
        //设置字体大小
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.spToPx(context, 60));
    }

    // 取消动画
    public void cancelAnimation() {
        clearAnimation();
    }

    // 开始倒计时
    public void startCountDown(int count) {
        // Passing totalCount 0 and delay 0 makes the first tick fire at once and the display run
        // from count + 1 down to 1.
        scheduleCountDown(count, 0, 0);
    }

    // 设置countDown
    public void scheduleCountDown(int count, int totalCount, long delay) {
        this.count = count;
        this.totalCount = totalCount;
        this.delay = delay;
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new DownTimerTask();
        // The timer is recreated here because onDetachedFromWindow sets it to null.
        if (timer == null) {
            timer = new Timer();
        }
        // A TimerTask can be scheduled only once; scheduling the same task again makes
        // Timer.schedule throw IllegalStateException. Each call cancels any previous task and
        // creates a new one.
        timer.schedule(timerTask, delay, period);
    }

    /**
     * 在定时器中初始化
     */
    private void initCountDown() {
        if (timer == null) {
            timer = new Timer();
        }
        if (handler == null) {
            // The no-argument Handler binds to the looper of the thread running the constructor,
            // which is where handleMessage and its setText calls run.
            handler = new DownHandler();
        }
        // 显示位置
        setGravity(Gravity.CENTER);
        initScaleAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Removing all pending messages stops a tick posted before the timer was cancelled from
        // updating the text or calling the watcher after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawEnabled == 0) {
            return;
        }
        super.onDraw(canvas);
    }

    public final void initScaleAnimation() {
        if (scaleAnimation == null) {
            // 以自身中心为基准缩放
            scaleAnimation = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            // The duration equals period, so one shrink to 60 percent lasts one tick; period is
            // read only once, so a later change to it does not alter the animation.
            scaleAnimation.setDuration(period);
        }
    }

    public final void playScaleAnimation() {
        if (animateEnabled) {
            startAnimation(scaleAnimation);
        }
    }

    /**
     * 设置计时监听
     *
     * @param timerWatcher DownTimeWatcher
     */
    public void setOnTimeDownListener(DownTimeWatcher timerWatcher) {
        this.timeWatcher = timerWatcher;
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        if (v == VISIBLE) {
            drawEnabled = 1;
        } else {
            // Hiding cancels only the task, not the timer, and count keeps its value; showing the
            // view again re-enables drawing, but ticking resumes only after another
            // scheduleCountDown.
            drawEnabled = 0;
            //如果不可绘制则停止计时器
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    // 倒计时回调
    public interface DownTimeWatcher {
        /**
         * onTick fires on every handled message, onAlmostFinished when count equals totalCount -
         * 1, and onFinished when count equals totalCount.
         */
        void onAlmostFinished(int second);

        void onFinished(int second);

        void onTick(int second);
    }
}
