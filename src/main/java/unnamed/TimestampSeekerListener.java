/*
 * Accepts a timestamp seeker and leaves it untouched; nothing is called on it.
 */
package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;

public abstract class TimestampSeekerListener {
    public static void onSeekerCreated(BinarySearchSeeker.TimestampSeeker seeker) {
    }
}
