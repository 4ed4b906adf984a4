// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

import org.webrtc.StatsReport;

/** A peer connection; without the native engine it has no streams, so its statistics are empty. */
class MRTCConnection {
    void getStats(MRTCConnectionStatsObserver observer) {
        if (observer != null) {
            observer.onStats(new StatsReport[0]);
        }
    }
}
