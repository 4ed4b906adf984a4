/*
 * Answers metadata entry queries with nothing: no raw data, no format, and no fields added to the
 * builder.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public abstract class MetadataEntryHelper {
    public static byte[] getEntryData(Metadata.Entry entry) {
        // Callers get null here, not an empty array, so they need a null check before reading.
        return null;
    }

    public static Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }

    public static void populateMediaMetadata(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }
}
