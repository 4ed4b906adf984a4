/*
 * Static empty bodies for the AudioSink.Listener events, each taking the listener as its first
 * argument; every method ignores its arguments and returns at once, so calling any of them has no
 * effect on the listener or the sink.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinkListenerEvents {
    public static void onAudioSinkReady(AudioSink.Listener listener) {
    }

    public static void onAudioSinkError(AudioSink.Listener listener, Exception error) {
    }

    public static void onAudioTrackInitialized(AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void onAudioTrackReleased(AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void onSilenceDetected(AudioSink.Listener listener) {
    }

    public static void onAudioSinkFlushed(AudioSink.Listener listener) {
    }

    public static void onUnderrun(AudioSink.Listener listener, long bufferSize) {
    }

    public static void onOffloadStarted(AudioSink.Listener listener) {
    }
}
