package com.huawei.android.klt.video.home.widget;

/**
 * playing is isPlaying() at dispatch; state is the integer code KltVideoView passes.
 */
public interface OnPlayingListener {
    void onPlayingStateChanged(boolean playing, int state);
}
