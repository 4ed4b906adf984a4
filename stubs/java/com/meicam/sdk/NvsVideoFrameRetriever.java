// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// Reads single frames of a video file with MediaMetadataRetriever (or the preview picture kept for a
// recording too short to have frames).
package com.meicam.sdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class NvsVideoFrameRetriever {
    public final String filePath;

    public NvsVideoFrameRetriever(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The frame at timeUs (microseconds), scaled to the given height with its aspect kept; null if
     * the file can't be read.
     */
    public Bitmap getFrameAtTimeWithCustomVideoFrameHeight(long timeUs, int videoFrameHeight) {
        Bitmap still = NvsStreamingContext.takeStill(filePath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Bitmap frame = still;
            if (frame == null) {
                retriever.setDataSource(filePath);
                frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            if (frame == null || videoFrameHeight <= 0 || frame.getHeight() == videoFrameHeight) {
                return frame;
            }
            int width = Math.max(1, Math.round(frame.getWidth() * (videoFrameHeight / (float) frame.getHeight())));
            Bitmap scaled = Bitmap.createScaledBitmap(frame, width, videoFrameHeight, true);
            if (scaled != frame) {
                frame.recycle();
            }
            return scaled;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    /** Frees the retriever; each read above already frees its own MediaMetadataRetriever. */
    public void release() {
    }
}
