/*
 * Offers two static audio offload hooks that take the listener and a flag; both bodies are empty,
 * so neither flag is read or forwarded.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class AudioOffloadListenerHelper {
    public static void onSleepingForOffloadChanged(ExoPlayer.AudioOffloadListener listener, boolean sleepingForOffload) {
    }

    public static void onOffloadedPlaybackSupportedChanged(ExoPlayer.AudioOffloadListener listener, boolean offloadSupported) {
    }
}
