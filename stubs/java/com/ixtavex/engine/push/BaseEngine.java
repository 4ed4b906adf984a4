// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.push;

public class BaseEngine {
    /** Messages of the push (connected, failed, reconnecting, bitrate ...): what, then two values. */
    public interface OnPushMessageListener {
        void onPushMessage(int what, Object arg1, Object arg2);
    }

    public void pushAudioData(byte[] arg0, int arg1, long arg2) {
    }

}
