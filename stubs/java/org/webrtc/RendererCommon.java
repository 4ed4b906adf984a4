// Stand-in for org.webrtc (the WebRTC AAR is native code and not on this class path).
// Only the members the app and the bundled MRTC files use.
package org.webrtc;

public class RendererCommon {
    /** How a video frame is fitted into its view. */
    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
