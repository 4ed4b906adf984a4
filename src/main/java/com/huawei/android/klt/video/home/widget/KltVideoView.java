/*
 * Extends the IJK-based player view so that start, pause and stopAndReset each report an integer
 * state code to the registered OnPlayingListener. The listener is held in a public field and set
 * through setPlayingListener. dispatchState sends the immediate report, and for the codes 334
 * (sent by start) and 332 it posts a second report through notifyListener 300 ms later. That later
 * report lets the listener see isPlaying() after the player has had time to change.
 */
package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.widget.player.IjkVideoView;

import java.util.Objects;

/**
 * Reports each start, pause and stopAndReset() call to a single listener, with isPlaying() read at
 * dispatch time.
 */
public class KltVideoView extends IjkVideoView {
    /**
     * Stays null until setPlayingListener is called; while it is null, every report is silently
     * skipped.
     */
    public OnPlayingListener playingListener;

    public KltVideoView(Context context) {
        super(context);
    }

    public KltVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void stopAndReset() {
        super.stopAndReset();
        // Reported only after the base stopAndReset() has run.
        dispatchState(330);
    }

    /**
     * Reads the listener field at call time, so the delayed report goes to whichever listener is
     * set when it fires, or to none if it was cleared.
     */
    public final void notifyListener(int state) {
        if (!Objects.isNull(playingListener)) {
            playingListener.onPlayingStateChanged(isPlaying(), state);
        }
    }

    public final void dispatchState(int state) {
        if (!Objects.isNull(this.playingListener)) {
            this.playingListener.onPlayingStateChanged(isPlaying(), state);
        }
        // 这两种状态下延迟再通知一次，以获取更新后的播放状态
        if (state == 334 || state == 332) {
            // For example, start() reports 334 with the current isPlaying() at once, then posts a
            // second 334 report about 300 ms later on the view's handler.
            postDelayed(() -> notifyListener(state), 300);
        }
    }

    @Override
    public void pause() {
        super.pause();
        dispatchState(335);
    }

    public void setPlayingListener(OnPlayingListener playingListener) {
        this.playingListener = playingListener;
    }

    @Override
    public void start() {
        super.start();
        dispatchState(334);
    }
}
