// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Pulls one RTC stream into a render view. The native engine is absent here, so a pull fails at
 * once through MRTCPullEvents.MRTCPullerPullFailed.
 */
public class MRTCPuller {
    public interface MRTCPullExceptionEvents {
        void onMRTCPullException(MRTCException exception);
    }

    public interface MRTCPullEvents {
        void MRTCPullerDidStartPull();

        void MRTCPullerDisconnected();

        void MRTCPullerPullFailed(MRTCException exception);
    }

    private final Context context;
    private final MRTCPullExceptionEvents exceptionEvents;
    private boolean muted;
    private boolean paused;
    private boolean pulling;

    public MRTCPuller(Context context, MRTCPullExceptionEvents exceptionEvents) {
        this.context = context;
        this.exceptionEvents = exceptionEvents;
    }

    public void startPull(String url, MRTCRenderView renderView, MRTCPullEvents events) {
        pulling = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pulling && events != null) {
                events.MRTCPullerPullFailed(new MRTCException(MRTCException.MRTCExceptionType.kMRTCConnectionException,
                    "RTC engine not available", 3000));
            }
        });
    }

    public void stopPull() {
        pulling = false;
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
