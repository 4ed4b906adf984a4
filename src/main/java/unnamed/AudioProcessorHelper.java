/*
 * Returns the media duration unchanged without consulting the processor, so 5000000 microseconds
 * in gives 5000000 out.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

public abstract class AudioProcessorHelper {
    public static long getDurationAfterProcessing(AudioProcessor processor, long mediaDurationUs) {
        return mediaDurationUs;
    }
}
