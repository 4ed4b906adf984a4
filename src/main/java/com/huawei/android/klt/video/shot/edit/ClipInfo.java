/*
 * Plain holder of one clip's file path, trim points and length. Each getter and setter reads or
 * writes its field directly, with no checks, so any range rules are left to the callers.
 */
package com.huawei.android.klt.video.shot.edit;

/**
 * One recorded or picked video file and the part of it used (microseconds).
 */
public class ClipInfo {
    public String filePath;
    public long trimIn;
    public long trimOut;
    /**
     * Length in microseconds; RecordClips sums this field for its totals.
     */
    public long duration;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void setTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
