package app.push.common;

import android.os.Handler;
import android.os.Looper;

/** Tells its listener to redraw the video window a number of times a second, from its creation until stop. */
public class VideoMonitor {
    public interface OnVideoMonitorListener {
        void onMonitorUpdate(VideoMonitor monitor);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable update;

    public VideoMonitor(int framesPerSecond, final boolean repeat, final OnVideoMonitorListener listener) {
        final long periodMs = 1000 / framesPerSecond;
        update = new Runnable() {
            @Override
            public void run() {
                listener.onMonitorUpdate(VideoMonitor.this);
                if (repeat) {
                    handler.postDelayed(this, periodMs);
                }
            }
        };
        handler.postDelayed(update, periodMs);
    }

    public void stop() {
        handler.removeCallbacks(update);
    }
}
