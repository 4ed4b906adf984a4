// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// What a media file holds, read with MediaMetadataRetriever: its duration (microseconds), the
// picture size and the rotation of its video stream (0 none, 1 90 degrees, 2 180, 3 270).
package com.meicam.sdk;

public class NvsAVFileInfo {
    public static final int VIDEO_ROTATION_0 = 0;
    public static final int VIDEO_ROTATION_90 = 1;
    public static final int VIDEO_ROTATION_180 = 2;
    public static final int VIDEO_ROTATION_270 = 3;

    public final long duration;
    public final int width;
    public final int height;
    public final int rotation;

    public NvsAVFileInfo(long duration, int width, int height, int rotation) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The stored size of the picture, before rotation. Only stream 0 exists here.
     */
    public NvsSize getVideoStreamDimension(int streamIndex) {
        return new NvsSize(width, height);
    }

    public int getVideoStreamRotation(int streamIndex) {
        return rotation;
    }
}
