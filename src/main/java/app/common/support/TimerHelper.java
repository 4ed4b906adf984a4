package app.common.support;

import android.os.Handler;
import android.os.Looper;

/** Calls its callback on the main thread every period (once unless it repeats), from its creation until stop. */
public class TimerHelper {
    public interface Callback {
        void onTimer(TimerHelper timer);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick;

    public TimerHelper(final long periodMs, final boolean repeat, final Callback callback) {
        tick = new Runnable() {
            @Override
            public void run() {
                callback.onTimer(TimerHelper.this);
                if (repeat) {
                    handler.postDelayed(this, periodMs);
                }
            }
        };
        handler.postDelayed(tick, periodMs);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
