// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

enum MRTCSocketState {
    kMRTCSocketConnecting,
    kMRTCSocketStateOpen,
    kMRTCSocketStateClosed,
    kMRTCSocketStateFailed
}
