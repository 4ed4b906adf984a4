// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// The audio format of a timeline.
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate = 44100;
    public int channelCount = 2;
}
