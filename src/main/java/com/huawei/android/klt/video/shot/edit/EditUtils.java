/*
 * Maps the aspect choice kept in EditTimeline to the output size of the edit.
 */
package com.huawei.android.klt.video.shot.edit;

import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsVideoResolution;

/**
 * Picture sizes of edited videos.
 */
public final class EditUtils {
    /**
     * 16:9 landscape.
     */
    public static final int ASPECT_16V9 = 1;
    /**
     * 9:16 portrait.
     */
    public static final int ASPECT_9V16 = 4;

    private EditUtils() {
    }

    /**
     * 1280x720 for ASPECT_16V9, 720x1280 for ASPECT_9V16 (and any other value).
     */
    public static NvsVideoResolution getVideoResolution(int aspectRatio) {
        NvsVideoResolution resolution = new NvsVideoResolution();
        if (aspectRatio == ASPECT_16V9) {
            resolution.imageWidth = 1280;
            resolution.imageHeight = 720;
        } else {
            resolution.imageWidth = 720;
            resolution.imageHeight = 1280;
        }
        // A 1:1 pixel aspect means the picture aspect is simply width over height, e.g. 1280/720
        // for landscape.
        resolution.imagePAR = new NvsRational(1, 1);
        return resolution;
    }
}
