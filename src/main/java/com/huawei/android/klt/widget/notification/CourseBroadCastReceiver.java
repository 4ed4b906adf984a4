/*
 * Receives this app's course audio broadcasts and turns each known action into player or focus
 * work plus a callback on the registered BroadListener. Actions are compared against buildAction
 * strings, so senders must use the same helper. The prepared action rewinds a finished track,
 * resumes playback and takes focus; the pause action pauses and releases focus. Previous, next,
 * completed and delete only forward to the listener.
 */
package com.huawei.android.klt.widget.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.player.MediaPlayHelper;

public class CourseBroadCastReceiver extends BroadcastReceiver {
    /**
     * May be null; every branch checks it, so the player and focus work still happens with no
     * listener set.
     */
    public BroadListener listener;

    public void setListener(BroadListener listener) {
        this.listener = listener;
    }

    public interface BroadListener {
        void onPlayLast();

        void onPlayNext();

        void onPause();

        void onPrepared();

        void onCompleted();

        void onDelete();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns early unless SystemUtil.isCallingFromSelf reports true, so no action below runs
        // otherwise.
        if (!SystemUtil.isCallingFromSelf()) {
            return;
        }
        if (intent == null) {
            return;
        }
        // buildAction is recomputed for each comparison, and only the first matching action runs.
        if (CourseAudioUtil.buildAction("play_last").equals(intent.getAction())) {
            if (listener != null) {
                listener.onPlayLast();
            }
        } else if (CourseAudioUtil.buildAction("play_next").equals(intent.getAction())) {
            if (listener != null) {
                listener.onPlayNext();
            }
        } else if (CourseAudioUtil.buildAction("onPrepared").equals(intent.getAction())) {
            // 请求开始播放
            if (MediaPlayHelper.getInstance(context).getCurrentPosition() >=
                MediaPlayHelper.getInstance(context).getDuration()) {
                // When the position is at or past the end, for example 120000 of 120000, it
                // rewinds to 0 so resume replays from the start.
                MediaPlayHelper.getInstance(context).setPosition(0);
            }
            // Focus is requested after resuming, and a later focus loss sends the onPause
            // broadcast back to this receiver.
            MediaPlayHelper.getInstance(context).resume();
            // 获取焦点
            AudioFocusUtils.getInstance().setAudioFocus(true);
            if (listener != null) {
                listener.onPrepared();
            }
        } else if (CourseAudioUtil.buildAction("onPause").equals(intent.getAction())) {
            // Pauses only while playing, but focus is abandoned and the listener notified even
            // when already paused.
            if (MediaPlayHelper.getInstance(context).isPlaying()) {
                MediaPlayHelper.getInstance(context).pause();
            }
            // 放弃焦点
            AudioFocusUtils.getInstance().setAudioFocus(false);
            if (listener != null) {
                listener.onPause();
            }
        } else if (CourseAudioUtil.buildAction("onCompleted").equals(intent.getAction())) {
            if (listener != null) {
                listener.onCompleted();
            }
        } else if (CourseAudioUtil.buildAction("onDelete").equals(intent.getAction())) {
            // Reached when the notification is dismissed, through the delete intent set up in
            // CourseNotifyHelper.
            if (listener != null) {
                listener.onDelete();
            }
        }
    }
}
