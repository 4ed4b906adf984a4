// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Pushes the camera and microphone as one RTC stream. The native engine is absent here, so a push
 * fails at once through MRTCPushEvents.MRTCPusherPushFailed.
 */
public class MRTCPusher {
    public interface MRTCPushEvents {
        void MRTCPusherDidStartPush();

        void MRTCPusherDisconnected();

        void MRTCPusherPushFailed(MRTCException exception);
    }

    private final Context context;
    private MRTCRenderView renderView;
    private boolean pushing;

    public MRTCPusher(Context context) {
        this.context = context;
    }

    public void setRenderView(MRTCRenderView renderView) {
        this.renderView = renderView;
    }

    public void startPush(String url, MRTCPushEvents events) {
        pushing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pushing && events != null) {
                events.MRTCPusherPushFailed(new MRTCException(MRTCException.MRTCExceptionType.kMRTCConnectionException,
                    "RTC engine not available", 3000));
            }
        });
    }

    public void stopPush() {
        pushing = false;
    }

    public void release() {
        pushing = false;
        renderView = null;
    }
}
