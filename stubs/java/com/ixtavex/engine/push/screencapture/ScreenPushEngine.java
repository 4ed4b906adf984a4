// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.push.screencapture;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.ixtavex.engine.push.PushEngine;
import com.ixtavex.engine.yagulivepush.YaguPushConfig;

/** Pushes the screen instead of the camera; without the native encoder nothing is captured. */
public class ScreenPushEngine {
    private PushEngine pushEngine;
    private boolean pushing;

    public ScreenPushEngine(Context context) {
    }

    public void init() {
    }

    public void configEngine(YaguPushConfig config) {
    }

    public void destroyEngine() {
        pushing = false;
    }

    public void startScreenCapture(String url, MediaProjection mediaProjection, PushEngine engine) {
        pushEngine = engine;
    }

    public void stopScreenCapture() {
        pushing = false;
    }

    public void switchLand(boolean isLand) {
    }

    public void setIsAdaptiveBitrate(boolean adaptive, int level) {
    }

    public void setOnMessageListener(com.ixtavex.engine.push.BaseEngine.OnPushMessageListener listener) {
    }

    public int mutedLocalStream(int type, int pushType, boolean isMuted) {
        return -1;
    }

    public boolean isStartPush() {
        return pushing;
    }

    public PushEngine getPushEngine() {
        return pushEngine;
    }

    public void stopVideo() {
        pushing = false;
    }
}
