/*
 * Keeps one process-wide controller that turns JSON playback state into a video-control
 * notification drawn by a bound service. update parses the JSON into a VideoInfo and drops it if
 * nothing differs from currentInfo, or if it has the same title while suppressed. Otherwise it
 * pushes the info through the binder when connected and calls bindAndStart, which binds and starts
 * the service if not yet bound. When the connection comes up, serviceConnection hands the latest
 * currentInfo and listener to the binder, so data recorded while binding is not lost.
 * markSuppressed and the delayed resetInstance form a throttle window; unbindAndStop and
 * scheduleUnbind tear the service down.
 */
package com.huawei.android.klt.widget.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;

import org.json.JSONObject;

/**
 * 视频通知控制相关逻辑
 */
public class VideoControlNotificationHelper {
    /**
     * Holds the single instance; created on the first getInstance call.
     */
    public static VideoControlNotificationHelper instance;
    /**
     * Set only in onServiceConnected and cleared in unbindAndStop; while it is null, update relies
     * on the connection callback to deliver currentInfo.
     */
    public VideoControlNotificationService.VideoControlNotificationBinder binder;
    /**
     * Becomes true as soon as bind and start are issued, before the connection callback runs, and
     * guards bindAndStart against binding twice.
     */
    public boolean bound = false;

    // 为true时, 同标题的更新会被忽略
    public boolean suppressed = false;
    // 忽略期间是否还可以安排一次重置
    public boolean updateAllowed = true;

    /**
     * Last info accepted for display; null makes the next update count as changed.
     */
    public VideoInfo currentInfo = null;
    public VideoControlNotificationBroadCastReceiver.VideoListener listener;

    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized VideoControlNotificationHelper getInstance() {
        if (instance == null) {
            instance = new VideoControlNotificationHelper();
        }
        return instance;
    }

    /**
     * Static so it can be posted as a method reference for the delayed throttle reset.
     */
    public static void resetInstance() {
        getInstance().reset();
    }

    /**
     * 关闭通知
     */
    public void cancelNotification() {
        if (!bound) {
            return;
        }
        if (binder != null) {
            binder.stopNotification();
        }
    }

    /**
     * 对比通知内容是否变更
     */
    public final boolean isInfoChanged(VideoInfo oriVideoInfo, VideoInfo newVideoInfo) {
        // With nothing shown yet, any new info is a change; newVideoInfo must be non-null.
        // Example: equal fields except playbackTime "00:10" versus "00:11" return true at the
        // first string check. TextUtils.equals treats two nulls as equal.
        if (oriVideoInfo == null) {
            return true;
        }
        if (!TextUtils.equals(oriVideoInfo.playbackTime, newVideoInfo.playbackTime)) {
            return true;
        }
        if (oriVideoInfo.playbackStatus != newVideoInfo.playbackStatus) {
            return true;
        }
        if (oriVideoInfo.btnFastForwardStatus != newVideoInfo.btnFastForwardStatus) {
            return true;
        }
        if (oriVideoInfo.btnFastRewindStatus != newVideoInfo.btnFastRewindStatus) {
            return true;
        }
        if (!TextUtils.equals(oriVideoInfo.title, newVideoInfo.title)) {
            return true;
        }
        if (!TextUtils.equals(oriVideoInfo.cover, newVideoInfo.cover)) {
            return true;
        }
        if (!TextUtils.equals(oriVideoInfo.totalTime, newVideoInfo.totalTime)) {
            return true;
        }
        if (!TextUtils.equals(oriVideoInfo.courseTitle, newVideoInfo.courseTitle)) {
            return true;
        }
        if (!TextUtils.equals(oriVideoInfo.chapterTitle, newVideoInfo.chapterTitle)) {
            return true;
        }

        return false;
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * unbind service and stop service
     * @param context
     */
    public final void unbindAndStop(Context context) {
        if (!bound) {
            return;
        }
        // Flags are cleared before the calls, so even if unbinding throws, the helper treats the
        // service as gone and the next bindAndStart binds afresh.
        bound = false;
        binder = null;
        try {
            Intent serviceIntent = new Intent(context, VideoControlNotificationService.class);
            // unbindService throws if the connection is not registered; the catch below logs it
            // instead of crashing.
            context.unbindService(serviceConnection);
            context.stopService(serviceIntent);
        } catch (Exception e) {
            LogTool.logException(e);
        }
    }

    // 在service销毁时调用
    public void markUnbound() {
        bound = false;
    }

    public void markSuppressed() {
        suppressed = true;
    }
    // 重置更新限制
    public void reset() {
        // Called through resetInstance 1500 ms after the first suppressed same-title update,
        // reopening updates for that title.
        updateAllowed = true;
        suppressed = false;
    }

    /**
     * bind service and start service
     */
    public final void bindAndStart(Context context) {
        // 判断是否在前台
        if (!ActivityLifeUtils.getInstance().isInForeground()) {
            return;
        }
        if (bound) {
            return;
        }
        Intent serviceIntent = new Intent(context, VideoControlNotificationService.class);
        // The explicit start keeps the service alive independently of the binding, which is why
        // unbindAndStop both unbinds and stops.
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
        bound = true;
    }

    public void scheduleUnbind(Context context) {
        if (!bound) {
            return;
        }
        // bound is checked now and again inside unbindAndStop when the 1000 ms delay ends, so an
        // earlier teardown makes the delayed call a no-op.
        ThreadExecutor.getInstance().postToMainThreadDelayed(() -> unbindAndStop(context), 1000);
    }

    /**
     * 显示视频控制通知
     *
     * @param context 上下文
     * @param video 通知栏显示内容
     * @param listener 回调接口
     */
    public void update(Context context, JSONObject video, VideoControlNotificationBroadCastReceiver.VideoListener listener) {
        if (video == null) {
            return;
        }
        boolean showStatus = video.optBoolean("showStatus", false);
        if (!showStatus) {
            // Clearing currentInfo means the next shown info is treated as changed and displayed.
            currentInfo = null;
            cancelNotification();
            return;
        }

        VideoInfo newVideoInfo = new VideoInfo();
        // The listener is stored before the change check, so even an unchanged update replaces the
        // one handed over on the next connection.
        this.listener = listener;

        newVideoInfo.title = video.optString("title", "");
        newVideoInfo.cover = video.optString("cover", "");
        newVideoInfo.playbackTime = video.optString("playbackTime", "");
        newVideoInfo.totalTime = video.optString("totalTime", "");
        // optInt gives 0 when the key is missing; the service treats 1 as playing, showing the
        // pause icon and sending the pause action.
        newVideoInfo.playbackStatus = video.optInt("btnPlaybackStatus");
        newVideoInfo.btnFastForwardStatus = video.optInt("btnFastForwardStatus");
        newVideoInfo.btnFastRewindStatus = video.optInt("btnFastRewindStatus");
        newVideoInfo.courseTitle = video.optString("courseTitle", "");
        newVideoInfo.chapterTitle = video.optString("chapterTitle", "");

        if (!isInfoChanged(currentInfo, newVideoInfo)) {
            return;
        }

        // Example: suppressed true, current title "A", new title "A" with a new playbackTime; the
        // first such update sets updateAllowed false and posts the reset, later ones in the window
        // just return. A different title bypasses the throttle, and currentInfo stays unchanged
        // while updates are dropped.
        if (currentInfo != null && newVideoInfo.title.equals(currentInfo.title) && suppressed) {
            // 同一视频在忽略期间不更新通知
            if (updateAllowed) {
                // 只安排一次重置
                updateAllowed = false;
                // 1.5秒后可以继续更新
                ThreadExecutor.getInstance().postToMainThreadDelayed(VideoControlNotificationHelper::resetInstance, 1500);
            }
            return;
        }
        // Set before the binder call and bindAndStart so that onServiceConnected pushes this value
        // if binding is still pending.
        currentInfo = newVideoInfo;

        if (binder != null) {
            binder.updateInfo(newVideoInfo);
            binder.setListener(listener);
        }

        bindAndStart(context);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The instanceof check limits the cast to this service's local binder, which only
            // works within the same process.
            if (iBinder instanceof VideoControlNotificationService.VideoControlNotificationBinder) {
                binder = (VideoControlNotificationService.VideoControlNotificationBinder) iBinder;
                binder.updateInfo(currentInfo);
                binder.setListener(listener);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs when the service's process goes away unexpectedly, not on a normal unbind;
            // clearing bound lets a later bindAndStart bind again.
            bound = false;
        }
    };
}
