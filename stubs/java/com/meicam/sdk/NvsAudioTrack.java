// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// The audio clips of a timeline (background music); when a timeline has one, compiling uses it in
// place of the video clips' own sound.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsAudioTrack {
    public final List<String> clips = new ArrayList<>();

    /**
     * Adds the file; returns false if it is null.
     */
    public boolean appendClip(String filePath) {
        if (filePath == null) {
            return false;
        }
        clips.add(filePath);
        return true;
    }

    public int getClipCount() {
        return clips.size();
    }
}
