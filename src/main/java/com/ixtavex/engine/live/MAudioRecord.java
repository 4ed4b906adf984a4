/*
 * Runs a capture thread that reads mixed audio blocks from the shared Oriole engine and hands each
 * block to a data callback and to a push engine, and also derives a smoothed 0–100 volume level.
 * getInstance keeps one recorder, and run configures the mixer, starts the engine and loops until
 * stopped. suspendThread, resumeThread and stopThread steer that loop through the theadSuspend and
 * startRecord flags and this object's monitor. When run ends it tears the engine down and clears
 * the singleton. The music, sound-snap, mute, gain and voice-change methods pass straight through
 * to the engine.
 */
package com.ixtavex.engine.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.os.Looper;
import android.util.Log;

import com.audioengine.Oriole;
import com.audioengine.OrioleListener;
import com.ixtavex.engine.push.BaseEngine;
import com.ixtavex.engine.utils.tlog.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MAudioRecord extends Thread implements OrioleListener {

    public interface AudioInterface {
        void volumeChange(int volume);
    }

    public interface AudioDataCallbackInterface {
        void audioDataCallback(byte[] data);
    }

    /**
     * The same array is filled for every block and passed to both the callback and the push
     * engine, so any receiver that keeps it sees it overwritten by the next block.
     */
    protected byte[] recordData;
    /**
     * Direct buffer that the engine reads into; it has the same size as recordData, so each get
     * copies exactly one block.
     */
    public ByteBuffer outdata;

    /**
     * Set by the constructor and cleared in run's finally block, so calling getInstance after the
     * thread has ended builds a fresh recorder.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MAudioRecord instance = null;
    private static String TAG = MAudioRecord.class.getSimpleName();
    private static Object lock = new Object();
    private boolean startRecord;
    private Context mContext;
    private int mSampleRate = 44100;
    private int mChannel = AudioFormat.CHANNEL_IN_STEREO;
    private int mSampBit = AudioFormat.ENCODING_PCM_16BIT;
    private int nKMallocTimes = 10;
    private int nInputAACSize = 0;
    private Oriole mYaguaudio = null;
    private AudioInterface audioInterface = null;
    /**
     * While this is true, the loop waits on this object's monitor before its next read;
     * resumeThread and stopThread clear it.
     */
    private boolean theadSuspend = false;
    private BaseEngine pushEngine = null;
    /**
     * Running level carried between getVolume calls, kept within 0–100.
     */
    private int mSpectrumVolume = 0;
    private boolean mIsmusicStart = false;
    private AudioDataCallbackInterface audioDataCallbackInterface = null;

    /**
     * Both buffers are sized once from InputAACSize, which is also the byte count requested on
     * every engine read.
     */
    private MAudioRecord(BaseEngine pushEngine, Context context, int InputAACSize) {
        mContext = context;
        this.startRecord = true;
        this.nInputAACSize = InputAACSize;
        this.recordData = new byte[this.nInputAACSize];

        outdata = ByteBuffer.allocateDirect(this.nInputAACSize);
        this.pushEngine = pushEngine;
        instance = this;

        Log.d(TAG, "mudu MAudioRecord() before");
        mYaguaudio = Oriole.getInstance();
        mYaguaudio.create(Oriole.getMobilInfo(context));
        Log.d(TAG, "mudu MAudioRecord() after");
    }

    /**
     * The recorder starts with no push engine, so run reads nothing until setPushEngine is called.
     * InputAacSize is ignored when an instance already exists.
     */
    public static MAudioRecord getInstance(Context context, int InputAacSize) {
        synchronized (lock) {
            if (instance == null) {
                instance = new MAudioRecord(null, context, InputAacSize);
            }
            return instance;
        }
    }

    /**
     * Takes the peak absolute value of little-endian 16-bit samples, scales it to 0–100, averages
     * it with the previous level and reports the result to audioInterface.
     */
    private void getVolume(byte[] buffer, int length) {
        int value = 0;
        int dataSize = length >> 1;
        short volumeTemp = 0;
        // Only every fourth sample is checked, so a 4096-byte block (2048 samples) looks at 512 of
        // them.
        for (int i = 0; i < dataSize; i += 4) {
            short buf1 = (short) ((buffer[i * 2] & 0xff) | (buffer[i * 2 + 1] << 8));
            if (buf1 < 0) {
                buf1 = (short) -buf1;
            }
            if (volumeTemp < buf1) {
                volumeTemp = buf1;
            }
        }
        // A peak of 16384 gives (16384 * 100) >> 15 = 50.
        volumeTemp = (short) ((volumeTemp * 100) >> 15);
        mSpectrumVolume += volumeTemp;
        mSpectrumVolume = Math.max(0, mSpectrumVolume);
        // The new value is the average of the old and new levels; for example 40 and 50 give 45.
        mSpectrumVolume >>= 1;
        mSpectrumVolume = Math.min(100, mSpectrumVolume);
        value = mSpectrumVolume;
        if (audioInterface != null) {
            audioInterface.volumeChange(value);
        }
    }

    public void changedWorkMode(int mode) {
        if (null != mYaguaudio)
            mYaguaudio.changedMode(mode);
    }

    public int enableReverb(boolean bEnable) {
        return mYaguaudio.enableReverb(bEnable);
    }

    public AudioInterface getAudioInterface() {
        return audioInterface;
    }

    public int getChannel() {
        return mChannel;
    }

    public boolean getIsmusicStart() {
        return mIsmusicStart;
    }

    public BaseEngine getPushEngine() {
        return pushEngine;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public void musicPause() {
        if (null != mYaguaudio) {
            mIsmusicStart = false;
            mYaguaudio.pauseMusic();

        }
    }

    /**
     * The flag is set before the engine reports anything, and the onMusicStart and onMusicStop
     * callbacks update it again once run has registered this listener.
     */
    public void musicStart(String path) {
        if (null != mYaguaudio) {
            mIsmusicStart = true;
            mYaguaudio.playMusic(path, Oriole.getDuration(path));

        }
    }

    public void musicStop() {
        if (null != mYaguaudio) {
            mIsmusicStart = false;
            mYaguaudio.stopMusic();

        }
    }

    @Override
    public void onMusicStart() {
        mIsmusicStart = true;
        Log.d(TAG, "mudu SendMusicStartMessage");
    }

    @Override
    public void onMusicStop() {
        mIsmusicStart = false;
        Log.d(TAG, "mudu SendMusicStopMessage");
    }

    public void playSoundsnap(String path) {
        mYaguaudio.playSoundsnap(path, Oriole.getDuration(path));
    }

    public void resumeMusic() {
        if (null != mYaguaudio) {
            mIsmusicStart = true;
            mYaguaudio.startMusic();

        }
    }

    /**
     * suspendThread stopped the engine, so it is started again here before the waiting loop is
     * woken by notify.
     */
    public void resumeThread() {
        synchronized (this) {
            Logger.e(TAG, "resumeThread");
            if (null != mYaguaudio) {
                Logger.i(TAG, "resumeThread mYaguaudio != null");
                mYaguaudio.start();
            }

            theadSuspend = false;
            this.notify();
        }
    }

    @Override
    public void run() {
        // Both mixer inputs are enabled at full gain and the engine is put in mode 1 before it
        // starts; the listener is registered only here, so music callbacks arrive only after the
        // thread runs.
        if (null != mYaguaudio) {
            mYaguaudio.setOrioleListener(this);
            // The enum ordinals serve as mixer input indexes, so music is input 0 and speech is
            // input 1.
            mYaguaudio.enableMixerInput(InputChannal.MusicChannal.ordinal(), true);
            mYaguaudio.enableMixerInput(InputChannal.SpeechChannal.ordinal(), true);
            mYaguaudio.setMixerInputGain(InputChannal.MusicChannal.ordinal(), 100);
            mYaguaudio.setMixerInputGain(InputChannal.SpeechChannal.ordinal(), 100);
            mYaguaudio.setMixerOutputGain(0, 100);
            mYaguaudio.changedMode(1);

        }



        try {
            if (null != mYaguaudio) {
                Log.d(TAG, "mudu mYaguaudio.start()");
                int res = mYaguaudio.start();
                Log.d(TAG, "mudu mYaguaudio.start() res = " + res);

            }
            Log.i(TAG, "----------------------------AudioRecord is start------------------------------------");
            Logger.i(TAG, "----------------------------AudioRecord is start------------------------------------");

            // startRecord is cleared by stopThread, which ends the loop at its next check.
            while (startRecord) {
                synchronized (this) {
                    // The wait sits inside a loop, so a wakeup that arrives while the flag is
                    // still true parks the thread again.
                    while (this.theadSuspend) {
                        this.wait();
                    }
                }

                // With no push engine, the loop keeps cycling without reading any audio.
                if (null != pushEngine) {
                    Log.e("AudioRecord", "--------------mYaguaudio.orioleDataBlockRead before ------ ");
                    Logger.e("AudioRecord", "--------------mYaguaudio.orioleDataBlockRead before ------ ");
                    int run = mYaguaudio.orioleDataBlockRead(outdata, 0, nInputAACSize);

                    Log.e("AudioRecord", "--------------mYaguaudio.orioleDataBlockRead after ------ " + run);
                    Logger.e("AudioRecord", "--------------mYaguaudio.orioleDataBlockRead after ------ " + run);
                    // The get copies from the buffer's current position, and clear resets that
                    // position to 0 so the next block starts at the beginning.
                    outdata.get(recordData, 0, recordData.length);
                    ((Buffer) outdata).clear();
                    // The callback receives the whole array whatever the read returned, including
                    // when run is 0 or negative.
                    if (null != audioDataCallbackInterface) {
                        audioDataCallbackInterface.audioDataCallback(recordData);
                    }

                    // Only a positive read is pushed, using run as the valid length and wall-clock
                    // milliseconds as the timestamp; the volume is computed from that same length.
                    if (run > 0 && null != pushEngine) {
                        Log.e(TAG, "---------------audio run length = "+run);
                        Logger.e(TAG, "---------------audio run length = "+run);
                        pushEngine.pushAudioData(recordData, run, System.currentTimeMillis());
                        getVolume(recordData, run);
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Whether the loop ended normally or through an exception, such as the
            // InterruptedException thrown by wait after stopThread, the engine is stopped and
            // destroyed and every reference is released.
            if (null != mYaguaudio) {
                mYaguaudio.stop();
                mYaguaudio.destroy();
                mYaguaudio = null;
            }
            recordData = null;
            pushEngine = null;
            mContext = null;
            instance = null;
            Log.i(TAG, "----------------------------AudioRecord is stop------------------------------------");
            Logger.i(TAG, "----------------------------AudioRecord is stop------------------------------------");
        }

    }

    public void setAudioDataCallbackInterface(AudioDataCallbackInterface audioDataCallbackInterface) {
        this.audioDataCallbackInterface = audioDataCallbackInterface;
    }

    public void setAudioInterface(AudioInterface audioInterface) {
        this.audioInterface = audioInterface;
    }

    public void setAudioProcess(boolean isProcess) {
    }

    /**
     * channel is a mixer input index, matching the InputChannal ordinals; muting disables that
     * input.
     */
    public void setMute(int channel, boolean isMute) {
        if (null != mYaguaudio) {
            mYaguaudio.enableMixerInput(channel, !isMute);
        }
    }

    public void setPushEngine(BaseEngine pushEngine) {
        this.pushEngine = pushEngine;
    }

    public void setVolume(int channel, int volume) {
        if (null != mYaguaudio) {
            mYaguaudio.setMixerInputGain(channel, volume);
        }
    }

    public void stopSoundsnap() {
        mYaguaudio.stopSoundsnap();
    }

    /**
     * Called from the main thread, this interrupts the recording thread. Called from any other
     * thread, it interrupts this recorder thread. Suspension is cleared so the loop does not park
     * again before it reaches the startRecord check.
     */
    public void stopThread() {
        Logger.e(TAG, "stopThread");
        theadSuspend = false;

        // An interrupt that arrives during wait throws InterruptedException, which leaves the loop
        // through catch and finally even before startRecord is read.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            this.interrupt();
        } else {
            if (instance != null)
                instance.interrupt();
        }
        startRecord = false;
    }

    /**
     * The flag is set without taking the monitor, so the loop parks at its next check; the engine
     * is stopped right away.
     */
    public void suspendThread() {
        theadSuspend = true;
        if (null != mYaguaudio) {
            mYaguaudio.stop();
        }
    }

    /**
     * The existing voice-change state is disabled and released before it is initialised with the
     * new treble value and enabled again.
     */
    public void voiceChange(int treble) {
        mYaguaudio.enableVoiceChange(false);
        mYaguaudio.releaseVoiceChange();
        mYaguaudio.initVoiceChange(treble);
        mYaguaudio.enableVoiceChange(true);
    }

    /**
     * Order matters because ordinal() is passed to the engine as the mixer input index.
     */
    public enum InputChannal {
        MusicChannal, SpeechChannal
    }
}
