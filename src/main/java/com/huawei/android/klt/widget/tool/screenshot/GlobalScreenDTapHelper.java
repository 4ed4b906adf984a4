/*
 * Recognizes a two-finger long press from MotionEvents passed to handleTouch, and when it
 * completes shows the screenshot tip and tracks a click. Start positions live in pointers and
 * progress in mode. A runnable on the main-thread handler fires after the system long-press
 * timeout, unless one of these removes it first: a third finger, a lifted finger, a cancel, or
 * movement beyond 6dp. After firing, handleTouch returns true for the next event that is not
 * ACTION_DOWN, so the caller can cancel it, then ignores events until the next ACTION_DOWN resets
 * state.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 双指长按触发截屏。完整的事件过程如下
 * DOWN 第1根手指按下
 * POINTER_DOWN 第2根手指按下，开启长按检测的定时器
 * 期间任一根手指移动超出允许误差 6dp、第3根手指按下或有手指抬起，则取消长按检测
 * 如果长按检测的定时器到时了，则表示双指长按，执行截屏的回调，并拦截之后的第一个事件
 */
public class GlobalScreenDTapHelper {

    public final Context context;
    /**
     * Maps a pointer id to a Pair of Float x and y recorded when that finger went down.
     * isPointerMoved compares later positions against these.
     */
    public final Map pointers;
    public Mode mode;
    /**
     * Bound to the main looper, so the runnable runs on the UI thread whichever thread built the
     * helper.
     */
    public final Handler handler;

    /**
     * Runs only if nothing removed it before the timeout. DONE is set first, so the next event is
     * intercepted even when no activity is found for the context.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            mode = Mode.DONE;
            Activity act = ViewUtil.getActivityFromContext(context);
            if (act != null) {
                // 可以执行截屏
                GlobalScreenShotUtil.handleScreenShotTip(act);
                Tracker.getInstance().trackClickByClass("02320402", act.getClass());
            }
        }
    };

    public GlobalScreenDTapHelper(Context context) {
        pointers = new HashMap();
        mode = Mode.INIT;
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    public enum Mode {
        /**
         * 未触发截屏的状态
         */
        INIT,
        MOVING,
        CANCEL,

        /**
         * 长按已触发，之后的第一个事件会被拦截
         */
        DONE,

        /**
         * 已拦截过长按触发后的事件
         */
        FINISH;

        Mode() {
        }

        /**
         * Returns a new array on each call, listing the five modes in declaration order.
         */
        public static Mode[] getAllModes() {
            return new Mode[]{INIT, MOVING, CANCEL, DONE, FINISH};
        }
    }

    public final void startLongPressTimer() {
        // Removing any pending runnable first leaves at most one pending, so the delay counts from
        // the latest time two fingers were down.
        cancelLongPress();
        handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    public final Pair getPointerPosition(MotionEvent event, int key) {
        // Pointer index can differ from pointer id between events, so the index is looked up from
        // the id each time. Coordinates are relative to the view receiving the event.
        int index = event.findPointerIndex(key);
        float x = event.getX(index);
        float y = event.getY(index);

        return new Pair<>(Float.valueOf(x), Float.valueOf(y));
    }

    public boolean handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A first finger starts a fresh gesture: mode and stored pointers are reset here,
            // which also ends an earlier CANCEL or FINISH.
            this.mode = Mode.INIT;
            //  第1根手指 ACTION_DOWN 重置所有
            pointers.clear();
            int index = event.getActionIndex();
            int key = event.getPointerId(index);
            pointers.put(key, getPointerPosition(event, key));
            if (pointers.size() == 2) {
                this.mode = Mode.MOVING;
                startLongPressTimer();
            }
            return false;
        }

        // 已取消或已拦截过，直到下一次按下前不再处理
        if (this.mode == Mode.CANCEL || this.mode == Mode.FINISH) {
            return false;
        }
        if (this.mode == Mode.DONE) {
            // 长按已触发，拦截此后的第一个事件
            this.mode = Mode.FINISH;
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // 第2根手指 ACTION_POINTER_DOWN
                int index = event.getActionIndex();
                int key = event.getPointerId(index);
                pointers.put(key, getPointerPosition(event, key));
                // The timer starts only when exactly two fingers are down. A third finger puts the
                // gesture in CANCEL until the next ACTION_DOWN.
                if (pointers.size() == 2) {
                    this.mode = Mode.MOVING;
                    // 第2个点按下，同时启动一个Dtap的定时器
                    startLongPressTimer();
                } else if (pointers.size() > 2) {
                    // 超过2个手指，会失效，取消Dtap
                    cancelLongPress();
                    this.mode = Mode.CANCEL;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked only while MOVING, so moves before the second finger lands are ignored.
                if (this.mode == Mode.MOVING) {
                    Set<Integer> keySet = pointers.keySet();
                    for (Integer key2 : keySet) {
                        // 任一根手指超出允许误差，双指长按任务就停止
                        if (!isPointerMoved(event, key2)) {
                            cancelLongPress();
                            this.mode = Mode.CANCEL;
                            return false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // 有一根手指抬起，取消长按任务
                index = event.getActionIndex();
                key = event.getPointerId(index);
                // The lifted pointer also leaves the map. The gesture stays cancelled until the
                // next ACTION_DOWN clears everything.
                pointers.remove(key);
                cancelLongPress();
                this.mode = Mode.CANCEL;
                break;
            case MotionEvent.ACTION_CANCEL:
                // 异常，重置所有
                this.mode = Mode.CANCEL;
                pointers.clear();
                cancelLongPress();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 返回true表示该手指无记录，或滑动距离在允许误差 6dp 内
     */
    public final boolean isPointerMoved(MotionEvent event, int key) {
        // Worked example: a finger down at (100, 200) and now at (103, 204) has moved sqrt(9 + 16)
        // = 5 px. If 6dp converts to 18 px on that screen, 5 < 18, so this returns true and the
        // long press continues.
        Pair pos = (Pair) pointers.get(key);
        if (pos == null) {
            return true;
        } else {
            Pair curr = getPointerPosition(event, key);
            float allowX = 6.0F;

            double moveDistance = Math.sqrt(
                Math.pow(((Float) curr.first).floatValue() - ((Float) pos.first).floatValue(), 2.0)
                    + Math.pow(((Float) curr.second).floatValue() - ((Float) pos.second).floatValue(),
                    2.0));
            return moveDistance < DisplayUtils.dp2pxInt(allowX);
        }
    }

    /**
     * Full reset called from outside, for example when the hosting view leaves the window. Any
     * pending long press is removed so it cannot fire afterwards.
     */
    public void cancel() {
        mode = Mode.CANCEL;
        pointers.clear();
        cancelLongPress();
    }

    public final void cancelLongPress() {
        handler.removeCallbacks(longPressRunnable);
    }
}
