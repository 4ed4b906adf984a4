// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// The clips of a timeline, played one after the other.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoTrack {
    public final List<NvsVideoClip> clips = new ArrayList<>();

    /**
     * Adds the whole file at the end of the track; null if the file can't be read.
     */
    public NvsVideoClip appendClip(String filePath) {
        NvsAVFileInfo info = NvsStreamingContext.readFileInfo(filePath);
        if (info == null) {
            return null;
        }
        return appendClip(filePath, 0, info.getDuration());
    }

    /**
     * Adds the part trimIn..trimOut (microseconds) of the file at the end of the track.
     */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        NvsVideoClip clip = new NvsVideoClip(filePath, trimIn, trimOut);
        clips.add(clip);
        return clip;
    }

    public NvsVideoClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public int getClipCount() {
        return clips.size();
    }

    public long getDuration() {
        long d = 0;
        for (NvsVideoClip clip : clips) {
            d += clip.getDuration();
        }
        return d;
    }
}
