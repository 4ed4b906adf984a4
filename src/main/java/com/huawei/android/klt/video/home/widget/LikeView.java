/*
 * Turns taps on a video's media controller into two events: a confirmed single tap asks the
 * play/pause listener to toggle, and a double tap asks the like listener to like. Each touch first
 * goes to the parent controller and then to a gesture detector that both constructors set up. The
 * listeners are optional and may be set or replaced at any time.
 */
package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The media controller that covers a short video item: a single tap toggles play and pause, a
 * double tap likes the video. It keeps the controller's show/hide handling of touches.
 */
public class LikeView extends VideoMediaController {
    public OnPlayPauseListener playPauseListener;
    public OnLikeListener likeListener;
    public GestureDetector gestureDetector;

    public LikeView(Context context) {
        super(context);
        initGesture(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture(context);
    }

    public final void initGesture(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouchEvent report the touch as
                // handled, so the view keeps receiving the moves and ups the detector needs to
                // recognize taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (playPauseListener != null) {
                    playPauseListener.onPlayPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (likeListener != null) {
                    likeListener.onLike();
                }
                return true;
            }
        });
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.likeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's result is ignored; the detector's answer alone decides whether the touch
        // counts as consumed.
        super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnPlayPauseListener {
        void onPlayPause();
    }

    public interface OnLikeListener {
        void onLike();
    }
}
