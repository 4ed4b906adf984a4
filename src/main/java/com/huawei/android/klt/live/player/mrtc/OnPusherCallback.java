package com.huawei.android.klt.live.player.mrtc;

/**
 * Result of pushing the local camera and microphone into a link-in (MRTCPusherManager.startPush).
 */
public interface OnPusherCallback {
    void onPushSuccess();

    void onPushFailed();
}
