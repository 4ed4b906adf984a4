// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// One media file on a video track, with the part of it that is used (trim in and out, microseconds).
package com.meicam.sdk;

public class NvsVideoClip {
    public final String filePath;
    public long trimIn;
    public long trimOut;

    public NvsVideoClip(String filePath, long trimIn, long trimOut) {
        this.filePath = filePath;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public long getDuration() {
        return trimOut - trimIn;
    }
}
