/*
 * Wraps one MRTCPusher for its whole life. Render views attach and detach through setRenderView.
 * startPush turns the SDK's three push events into the two OnPusherCallback methods, and stopPush
 * and release pass straight through.
 */
package com.huawei.android.klt.live.player.mrtc;

import android.content.Context;

import com.huawei.android.klt.core.log.LogTool;

import tv.ixtavik.mrtc.MRTCException;
import tv.ixtavik.mrtc.MRTCPusher;
import tv.ixtavik.mrtc.MRTCRenderView;

/**
 * Owns the one RTC pusher of a live room: the local preview view is attached to it, and a push to
 * the link-in address reports success or failure once through OnPusherCallback.
 */
public class MRTCPusherManager {
    private static final String TAG = "MRTCPusherManager";

    /**
     * Final and created once, so a released manager never gets a new pusher.
     */
    private final MRTCPusher pusher;

    public MRTCPusherManager(Context context) {
        // Uses the application context so the pusher does not keep an activity alive.
        pusher = new MRTCPusher(context.getApplicationContext());
    }

    public void attachRenderView(MRTCRenderView renderView) {
        pusher.setRenderView(renderView);
    }

    /**
     * The argument is ignored: whatever view is attached gets cleared.
     */
    public void detachRenderView(MRTCRenderView renderView) {
        pusher.setRenderView(null);
    }

    /**
     * The callback may be null, in which case events are dropped and only a failure is logged.
     */
    public void startPush(String url, final OnPusherCallback callback) {
        LogTool.info(TAG, "startPush " + url);
        pusher.startPush(url, new MRTCPusher.MRTCPushEvents() {
            @Override
            public void MRTCPusherDidStartPush() {
                if (callback != null) {
                    callback.onPushSuccess();
                }
            }

            @Override
            public void MRTCPusherDisconnected() {
                if (callback != null) {
                    callback.onPushFailed();
                }
            }

            @Override
            public void MRTCPusherPushFailed(MRTCException exception) {
                LogTool.error(TAG, "startPush failed " + exception.getMessage());
                if (callback != null) {
                    callback.onPushFailed();
                }
            }
        });
    }

    public void stopPush() {
        pusher.stopPush();
    }

    public void release() {
        pusher.release();
    }
}
