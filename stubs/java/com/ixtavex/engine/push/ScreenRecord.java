// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.push;

import android.content.Context;
import android.media.projection.MediaProjection;

/**
 * The screen recorder and pusher (native encoder). Without it nothing is captured: a record starts and stops, and
 * the device is taken as not rooted, so no shell runs as root.
 */
public class ScreenRecord {
    private MediaProjection mediaProjection;
    private PushParam pushParam;
    private BaseEngine.OnPushMessageListener listener;
    private String path;

    public ScreenRecord(Context context) {
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public boolean superUser() {
        return false;
    }

    public void suShellRun(String script) {
    }

    public void create(PushParam pushParam) {
        this.pushParam = pushParam;
    }

    public void setOnMessageListener(BaseEngine.OnPushMessageListener listener) {
        this.listener = listener;
    }

    public void startRecord(String path) {
        this.path = path;
    }

    public void stopRecord() {
        path = null;
    }

    public void destory() {
        pushParam = null;
        listener = null;
    }
}
