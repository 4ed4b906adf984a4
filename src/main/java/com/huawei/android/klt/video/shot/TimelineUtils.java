package com.huawei.android.klt.video.shot;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;

/**
 * The draft of the shoot and edit screens: the recorded takes joined into one file (written by
 * ShotJumpActivity), and the timeline that the editor plays and cuts.
 */
public final class TimelineUtils {
    public static final String DRAFT_NAME = "draft.mp4";

    private TimelineUtils() {
    }

    /**
     * Where the draft file lives (in the Compile directory); null when the directory cannot be made.
     */
    public static String getDraftPath() {
        String dir = PathUtils.createInternalDir(PathUtils.EXTRA_EFFECT_DIR);
        if (dir == null) {
            return null;
        }
        return new File(dir, DRAFT_NAME).getAbsolutePath();
    }

    /**
     * A timeline with one track holding the whole file, at the file's picture size; null when there
     * is no streaming context or the file can't be read.
     */
    public static NvsTimeline createTimeline(String filePath) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context == null || filePath == null) {
            return null;
        }
        NvsAVFileInfo info = context.getAVFileInfo(filePath);
        if (info == null) {
            return null;
        }
        NvsVideoResolution resolution = new NvsVideoResolution();
        boolean sideways = info.getVideoStreamRotation(0) % 2 == 1;
        resolution.imageWidth = sideways ? info.getVideoStreamDimension(0).height : info.getVideoStreamDimension(0).width;
        resolution.imageHeight = sideways ? info.getVideoStreamDimension(0).width : info.getVideoStreamDimension(0).height;
        NvsTimeline timeline = context.createTimeline(resolution, new NvsRational(25, 1), new NvsAudioResolution());
        NvsVideoTrack track = timeline.appendVideoTrack();
        if (track.appendClip(filePath) == null) {
            context.removeTimeline(timeline);
            return null;
        }
        return timeline;
    }
}
