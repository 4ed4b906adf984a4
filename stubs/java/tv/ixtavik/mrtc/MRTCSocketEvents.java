// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

interface MRTCSocketEvents {
    void didChangeState(MRTCSocketState state);

    void disconnectWithReason(String reason);

    void onReceivedCandidate(String candidate, Integer mline, String mid);

    void connectFailWithException(MRTCException exception);
}
