package com.huawei.android.klt.live;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's AudioRecord gives a minimum buffer of 2 bytes x rate / 4 whatever the channel count, which for
 * stereo (44.1 kHz, 16 bit: 22050 bytes) is not a whole number of 4-byte frames, so AudioRecord's own check
 * refuses it; a device's minimum is always whole frames. This one counts the channels, as a device does.
 */
@Implements(AudioRecord.class)
public class WholeFrameAudioRecord {
    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        return channelCount * 2 * (sampleRate / 4);
    }
}
