/*
 * Takes frames from a video at equal time steps and scales each to extractW by extractH. Each
 * frame is written as a JPEG, and its path and timestamp are posted to the handler, one message
 * per saved frame. extractFrames blocks the calling thread until the loop ends. stopExtract,
 * called from another thread, sets the stop flag. That ends the loop before the next frame and
 * holds back the message of a frame already being written. An exception ends the whole extraction
 * with a log entry, and the retriever is released in every case.
 */
package com.huawei.android.klt.video.widget.timeline;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.video.widget.dialog.adapter.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Extracts evenly spaced frames of a video into JPEG files for the trim strip. Each saved frame is
 * sent to the handler as a message (what MSG_SAVE_SUCCESS, obj a VideoEditInfo).
 */
public class VideoExtractFrameAsyncUtils {
    public static final int MSG_SAVE_SUCCESS = 0;

    private static final String TAG = "VideoExtractFrame";

    public final int extractW;
    public final int extractH;
    public final Handler handler;
    /**
     * Volatile so that a stopExtract call on another thread is seen by the running loop without
     * locking.
     */
    public volatile boolean stop;

    public VideoExtractFrameAsyncUtils(int extractW, int extractH, Handler handler) {
        this.extractW = extractW;
        this.extractH = extractH;
        this.handler = handler;
    }

    /**
     * Extracts frameCount frames between startTime and endTime (ms) of the video at filePath into
     * outputPath; blocks until done or stopped.
     */
    public void extractFrames(String filePath, String outputPath, long startTime, long endTime, int frameCount) {
        // An empty or reversed range, or no frames, returns before any directory or retriever is
        // touched; it also keeps the division below from dividing by zero.
        if (frameCount <= 0 || endTime <= startTime) {
            return;
        }
        File dir = new File(outputPath);
        if (!dir.exists() && !dir.mkdirs()) {
            LogTool.warn(TAG + " cannot create " + outputPath);
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // Integer division: from 0 to 10000 ms with 3 frames the interval is 3333, so frames
            // come from 0, 3333 and 6666 ms and the end time itself is never sampled.
            long interval = (endTime - startTime) / frameCount;
            for (int i = 0; i < frameCount && !stop; i++) {
                long time = startTime + i * interval;
                // The retriever takes microseconds, hence the factor 1000; CLOSEST_SYNC returns
                // the nearest key frame, so neighbouring times can give the same picture.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    // A time the retriever returns no frame for is skipped, so fewer than
                    // frameCount messages may arrive.
                    continue;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(frame, extractW, extractH, true);
                File out = new File(dir, System.currentTimeMillis() + "_" + time + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                }
                // createScaledBitmap can return the source itself when the size already matches;
                // the check keeps the bitmap that was just compressed from being recycled in that
                // case.
                if (scaled != frame) {
                    frame.recycle();
                }
                // Checked again so that no message reaches the handler after stopExtract, even for
                // a frame already saved.
                if (handler != null && !stop) {
                    VideoEditInfo info = new VideoEditInfo();
                    info.path = out.getAbsolutePath();
                    info.time = time;
                    Message msg = handler.obtainMessage(MSG_SAVE_SUCCESS, info);
                    handler.sendMessage(msg);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A failure while writing one frame ends the whole loop, not just that frame.
            LogTool.warn(TAG + " extractFrames: " + e.getMessage());
        } finally {
            try {
                // In finally, so the retriever is freed whether the loop completes, is stopped or
                // fails.
                retriever.release();
            } catch (IOException | RuntimeException e) {
                LogTool.warn(TAG + " release: " + e.getMessage());
            }
        }
    }

    public void stopExtract() {
        stop = true;
    }
}
