/*
 * Default that reports format 0 for any video frame buffer, ignoring the buffer.
 */
package unnamed;

import org.webrtc.VideoFrame;

public abstract class VideoBufferHelper {
    public static int getBufferFormat(VideoFrame.Buffer buffer) {
        return 0;
    }
}
