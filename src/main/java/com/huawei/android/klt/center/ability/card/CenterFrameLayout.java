/*
 * A FrameLayout that notes the time of each touch-down and, when the next touch-up arrives at most
 * 100 ms later, fires its own click listener before normal dispatch; every event is still passed
 * on to the children.
 */
package com.huawei.android.klt.center.ability.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 按下到抬起不超过100ms时视为一次点击
 *
 */
public class CenterFrameLayout extends FrameLayout {

    public long mLastTime;

    public CenterFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // For example, a down at 1000 ms and an up at 1080 ms gives 80, which is within
                // the limit, so callOnClick runs; an up at 1101 ms gives 101 and no click.
                if (System.currentTimeMillis() - mLastTime <= 100) {
                    callOnClick();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mLastTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);

    }
}
