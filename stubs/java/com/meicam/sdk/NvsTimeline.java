// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// A timeline: video tracks of clips, with the picture size it is made at.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {
    public final NvsVideoResolution videoResolution;
    public final List<NvsVideoTrack> tracks = new ArrayList<>();
    public final List<NvsAudioTrack> audioTracks = new ArrayList<>();

    public NvsTimeline(NvsVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        tracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public NvsAudioTrack getAudioTrackByIndex(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < tracks.size() ? tracks.get(index) : null;
    }

    public int videoTrackCount() {
        return tracks.size();
    }

    public NvsVideoResolution getVideoRes() {
        return videoResolution;
    }

    /**
     * Microseconds: the longest of the tracks.
     */
    public long getDuration() {
        long d = 0;
        for (NvsVideoTrack track : tracks) {
            d = Math.max(d, track.getDuration());
        }
        return d;
    }
}
