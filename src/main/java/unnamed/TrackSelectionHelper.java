/*
 * Gives fixed answers for track selection hooks: the lifecycle calls do nothing, the preferred
 * chunk duration is one constant, and chunk loads are never canceled.
 */
package unnamed;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class TrackSelectionHelper {
    public static long getPreferredChunkDurationUs(ExoTrackSelection selection) {
        // Returns -2147483647 as a long whatever selection is passed.
        return -2147483647L;
    }

    public static void enable(ExoTrackSelection selection) {
    }

    public static void onPlayWhenReadyChanged(ExoTrackSelection selection, boolean playWhenReady) {
    }

    public static void disable(ExoTrackSelection selection) {
    }

    public static boolean shouldCancelChunkLoad(ExoTrackSelection selection, long playbackPositionUs, Chunk loadingChunk, List queue) {
        return false;
    }
}
