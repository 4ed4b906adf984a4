/*
 * Receives video-control broadcasts and returns early unless SystemUtil.isCallingFromSelf() is
 * true. Each of five action strings maps to a callback on the listener set through setListener. A
 * delete action also marks the video notification helper as suppressed before pausing, and unknown
 * actions are only logged.
 */
package com.huawei.android.klt.widget.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

public class VideoControlNotificationBroadCastReceiver extends BroadcastReceiver {

    public interface VideoListener {

        void onPause();

        void onPlaying();

        void onRewind();

        void onForward();
    }

    /**
     * Null until setListener is called.
     */
    public VideoListener lis;

    public void setListener(VideoListener listener) {
        this.lis = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SystemUtil.isCallingFromSelf()) {
            return;
        }
        // Without a listener every event is dropped, including delete, so the suppression mark is
        // not set.
        if (intent == null || lis == null) {
            return;
        }
        String action = intent.getAction();
        if ("extra_value_pause".equals(action)) {
            lis.onPause();
        } else if ("extra_value_playing".equals(action)) {
            lis.onPlaying();
        } else if ("extra_value_rewind".equals(action)) {
            lis.onRewind();
        } else if ("extra_value_forward".equals(action)) {
            lis.onForward();
        } else if ("extra_value_delete".equals(action)) {
            VideoControlNotificationHelper.getInstance().markSuppressed();
            //通知栏滑动移除强制暂停课程
            lis.onPause();
        } else {
            LogTool.log("VideoControlNotificationBroadCastReceiver", "Unknown Event" + action);
        }
    }
}
