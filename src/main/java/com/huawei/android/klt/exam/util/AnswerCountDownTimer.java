/*
 * Drives the exam countdown through CountDownTimer, which calls onTick every countDownInterval
 * with the time left in milliseconds. Each tick is shown as whole seconds. onFinish shows 00:00:00
 * and then calls listener.onConfirm. Both callbacks skip a null view or listener, and the
 * countdown does not start until the caller calls start().
 */
package com.huawei.android.klt.exam.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.huawei.android.klt.exam.ui.listener.ConfirmDialogListener;

import java.util.Locale;

/**
 * Counts the remaining exam time down in timeView as HH:mm:ss and reports the end of time through
 * listener.onConfirm.
 */
public class AnswerCountDownTimer extends CountDownTimer {
    private final TextView timeView;
    private final ConfirmDialogListener listener;

    public AnswerCountDownTimer(TextView timeView, long millisInFuture, long countDownInterval,
        ConfirmDialogListener listener) {
        super(millisInFuture, countDownInterval);
        this.timeView = timeView;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (timeView != null) {
            // Integer division truncates, so 59999 ms shows "00:00:59".
            timeView.setText(formatTime(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (timeView != null) {
            timeView.setText(formatTime(0));
        }
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * 3725 seconds give "01:02:05".
     */
    public static String formatTime(long seconds) {
        // Hours are not capped, so 360000 seconds give "100:00:00". Locale.ROOT keeps the digits
        // ASCII whatever the device language.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
