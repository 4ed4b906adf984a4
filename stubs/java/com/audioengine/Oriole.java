// Stand-in for the Oriole audio engine (com.audioengine, native, served by no registry): only the members the
// bundled push engine calls. Without the native engine, start() fails (-1) and reads return no data.
package com.audioengine;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;

public class Oriole {
    private static final Oriole INSTANCE = new Oriole();

    private OrioleListener listener;

    public static Oriole getInstance() {
        return INSTANCE;
    }

    /** A short description of the device, used to tune the audio engine. */
    public static String getMobilInfo(Context context) {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /** Length of an audio file in milliseconds, 0 when it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    public void create(String mobileInfo) {
    }

    public void destroy() {
    }

    public void setOrioleListener(OrioleListener listener) {
        this.listener = listener;
    }

    public int start() {
        return -1;
    }

    public void stop() {
    }

    public void changedMode(int mode) {
    }

    public int orioleDataBlockRead(ByteBuffer out, int offset, int size) {
        return 0;
    }

    public int enableReverb(boolean enable) {
        return -1;
    }

    public void enableMixerInput(int channel, boolean enable) {
    }

    public void setMixerInputGain(int channel, int volume) {
    }

    public void setMixerOutputGain(int channel, int volume) {
    }

    public void playMusic(String path, long duration) {
    }

    public void pauseMusic() {
    }

    public void startMusic() {
    }

    public void stopMusic() {
        if (listener != null) {
            listener.onMusicStop();
        }
    }

    public void playSoundsnap(String path, long duration) {
    }

    public void stopSoundsnap() {
    }

    public void initVoiceChange(int treble) {
    }

    public void enableVoiceChange(boolean enable) {
    }

    public void releaseVoiceChange() {
    }
}
