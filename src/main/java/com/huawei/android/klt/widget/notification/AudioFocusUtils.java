/*
 * Tracks audio focus for course audio through one shared instance. setAudioFocus(true) requests
 * music-stream focus with focusChangeListener, and setAudioFocus(false) abandons it with that same
 * listener. When the system reports any kind of focus loss, handleFocusChange sets focusLost and
 * sends the pause broadcast through CourseAudioUtil, so playback pauses wherever that broadcast is
 * received.
 */
package com.huawei.android.klt.widget.notification;

import android.content.Context;
import android.media.AudioManager;

import com.huawei.android.klt.core.system.SystemUtil;

/**
 * @description : 焦点事件
 */

public class AudioFocusUtils {
    public static AudioFocusUtils instance;

    public static AudioManager audioManager;
    public boolean focusLost = false;

    public AudioFocusUtils() {
    }

    /**
     * Creates the instance lazily and fetches AudioManager from the app context only on that first
     * call, so the static audioManager stays null until getInstance has run once.
     */
    public static synchronized AudioFocusUtils getInstance() {
        if (instance == null) {
            instance = new AudioFocusUtils();
            audioManager = (AudioManager) SystemUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return instance;
    }

    public final void handleFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (focusLost) {
                    focusLost = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusLost = true;
                CourseAudioUtil.sendPauseBroadcast();
                break;
            default:
                break;
        }
    }

    /**
     * Kept as one final object because abandonAudioFocus only releases a request made with the
     * same listener instance.
     */
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener =
        focusChange -> handleFocusChange(focusChange);

    /**
     * 设置是否获取焦点
     */
    public void setAudioFocus(boolean enable) {

        if (audioManager == null) {
            return;
        }

        if (enable) {
            // The request result is not checked, so focusLost and playback do not depend on
            // whether focus was actually granted.
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }
}
