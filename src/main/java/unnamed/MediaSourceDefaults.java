/*
 * Fixed default answers for a MediaSource: media items cannot be updated, there is no initial
 * timeline and the source is a single window; updateMediaItem does nothing, and prepareSource
 * passes PlayerId.UNSET where no player id is supplied.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;

public abstract class MediaSourceDefaults {
    public static boolean canUpdateMediaItem(MediaSource source, MediaItem mediaItem) {
        return false;
    }

    public static Timeline getInitialTimeline(MediaSource source) {
        return null;
    }

    public static boolean isSingleWindow(MediaSource source) {
        return true;
    }

    public static void updateMediaItem(MediaSource source, MediaItem mediaItem) {
    }

    public static void prepareSource(MediaSource source, MediaSource.MediaSourceCaller caller, TransferListener mediaTransferListener) {
        source.prepareSource(caller, mediaTransferListener, PlayerId.UNSET);
    }
}
