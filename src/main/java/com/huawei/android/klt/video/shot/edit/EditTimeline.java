/*
 * Holds, in one eagerly made instance, what the shooting screen hands to the editor. Setters store
 * values as given, and clear resets every field between sessions.
 */
package com.huawei.android.klt.video.shot.edit;

import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shooting screen hands to the editor: the clips in order, the picture size and aspect,
 * and the background music picked, if any. One shared instance.
 */
public final class EditTimeline {
    private static final EditTimeline INSTANCE = new EditTimeline();

    /**
     * The list is final and reused: setClips empties and refills it, so a list returned by
     * getClips earlier sees the new clips.
     */
    public final List<ClipInfo> clips = new ArrayList<>();
    public NvsVideoResolution videoResolution;
    /**
     * EditUtils.ASPECT_* value.
     */
    public int aspectRatio;
    public String musicPath;

    private EditTimeline() {
    }

    public static EditTimeline getInstance() {
        return INSTANCE;
    }

    public void clear() {
        clips.clear();
        videoResolution = null;
        // 0 matches no ASPECT_* value, so EditUtils.getVideoResolution treats it as portrait
        // 720x1280.
        aspectRatio = 0;
        musicPath = null;
    }

    /**
     * Copies the elements, not the list, so later changes to clipList don't reach the timeline;
     * null leaves it empty.
     */
    public void setClips(List<ClipInfo> clipList) {
        clips.clear();
        if (clipList != null) {
            clips.addAll(clipList);
        }
    }

    public List<ClipInfo> getClips() {
        return clips;
    }

    public void setVideoResolution(NvsVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public NvsVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public String getMusicPath() {
        return musicPath;
    }
}
