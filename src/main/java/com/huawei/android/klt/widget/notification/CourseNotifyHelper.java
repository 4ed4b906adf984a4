/*
 * Holds the shared state for the course audio notification: the audio list, the current item and
 * its timing, and the service binding. showNotification stores the item, reports pending progress,
 * starts CourseService once and rebinds, so onServiceConnected hands the stored values to the
 * service's binder. stopNotifyService unbinds and stops the service and clears serviceIntent.
 * createNotificationBuilder builds the custom-view notification, creating a silent low-importance
 * channel when missing and wiring dismissal to the onDelete broadcast.
 */
package com.huawei.android.klt.widget.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.web.jsbridge.course.CourseAudioBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * @description : 通知音频 Helper
 */

public class CourseNotifyHelper {
    public static CourseNotifyHelper instance;
    public NotificationManager notificationManager;
    /**
     * Read by CourseAudioUtil.stopPlayback, which does nothing while this is false.
     */
    public boolean enabled = false;
    /**
     * Tracks whether serviceConnection is bound, so unbindService is only called after a matching
     * bindService.
     */
    public boolean bound = false;
    /**
     * currentAudio, currentPosition and totalDuration are read when the service connects, so they
     * must be set before bindService is called.
     */
    public CourseAudioBean currentAudio;
    public int currentPosition;
    public int totalDuration;
    public Intent serviceIntent;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts the binder to CourseService.MyBinder and hands it the values stored at
            // connection time.
            CourseService.MyBinder binder = (CourseService.MyBinder) service;
            binder.prepareAndPlay(currentPosition, currentAudio, totalDuration);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * A copy-on-write list, so readers can iterate while setAudioList replaces the contents.
     */
    public final List<CourseAudioBean> audioList = new CopyOnWriteArrayList<>();

    /**
     * 获取Helper对象
     */
    public static synchronized CourseNotifyHelper getInstance() {
        if (instance == null) {
            instance = new CourseNotifyHelper();
        }
        return instance;
    }

    /**
     * 取消通知的接口。
     */
    public void cancelNotifications() {
        // notificationManager is only assigned in createChannel, so this does nothing until a
        // channel has been created.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public Notification.Builder createNotificationBuilder(Context context,
                                                          String channelId,
                                                          String title,
                                                          RemoteViews remoteViews) {
        Notification.Builder builder = new Notification.Builder(context)
            .setSmallIcon(context.getApplicationInfo().icon).setTicker(title).setAutoCancel(true);
        // Before Android N the view is set as the only content; later versions set it as the
        // custom view, and Android 12 or later also uses it for the expanded view and shows the
        // foreground-service notification at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setContent(remoteViews);
        } else {
            builder.setCustomContentView(remoteViews);
            if (SystemUtil.isAndroid12OrLater()) {
                builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
                builder.setCustomBigContentView(remoteViews);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = null;
            // An empty channelId or missing manager skips the lookup, so a new channel is then
            // created.
            if (!TextUtils.isEmpty(channelId) && notificationManager != null) {
                channel = notificationManager.getNotificationChannel(channelId);
            }
            // 系统首次创建Notification时，channel为空,声明一个新的Channel
            if (channel == null) {
                // Also stores the manager in the notificationManager field that
                // cancelNotifications relies on.
                createChannel(channelId, title);
            }
            builder.setChannelId(channelId);
        }
        // Dismissing the notification sends the onDelete broadcast, limited to this app's package.
        Intent intent = new Intent(CourseAudioUtil.buildAction("onDelete"));
        intent.setPackage(SystemUtil.getAppPackageName());

        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag on PendingIntent, so FLAG_MUTABLE is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                (PendingIntent.FLAG_MUTABLE) | (PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setDeleteIntent(pendingIntent);
        return builder;
    }

    /**
     * 创建一个channel
     */
    public void createChannel(String channelId, String channelName) {
        // Channels only exist from Android O, so older versions create nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId,
            channelName, NotificationManager.IMPORTANCE_LOW);

        // Low importance with no sound, vibration or badge keeps progress updates silent.
        channel.setSound(null, null);        // 不发声
        channel.enableVibration(false);      // 不震动
        channel.setShowBadge(false);
        notificationManager = (NotificationManager) SystemUtil.getAppContext()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 显示音乐通知的方法。
     */
    public void showNotification(Context context, CourseAudioBean model, int duration, int total) {
        // 先上报上一个音频的进度
        if (currentAudio != null && currentAudio.time > 0) {
            // The outgoing item is reported only when it has a positive time, before it is
            // replaced below.
            CourseAudioUtil.reportProgress(currentAudio, false);
        }
        // The duration argument is stored as the playback position the service receives.
        currentPosition = duration;
        currentAudio = model;

        if (currentAudio != null) {
            // The new item is also reported right away when its status is 0 and it has a positive
            // time.
            if (currentAudio.status == 0 && currentAudio.time > 0) {
                CourseAudioUtil.reportProgress(currentAudio, false);
            }
        }
        totalDuration = total;
        // The service is started once until stopNotifyService; later calls only bind.
        if (serviceIntent == null) {
            serviceIntent = new Intent(context, CourseService.class);
            context.startService(serviceIntent);
        }

        // Unbinding first means the next bindService delivers onServiceConnected again, so the
        // service receives the new item and timing.
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }

        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * 停止服务的方法。
     */
    public void stopNotifyService(Context context) {
        // serviceIntent is cleared here, so a later showNotification calls startService again.
        if (serviceIntent != null) {
            // Unbinds before stopping so the service is not held by this connection.
            if (bound) {
                context.unbindService(serviceConnection);
                bound = false;
            }
            context.stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    public List<CourseAudioBean> getAudioList() {
        List<CourseAudioBean> res;
        try {
            // Returns a snapshot copy, so callers can iterate while the list changes; if cloning
            // throws, an empty list is returned instead.
            res = (List<CourseAudioBean>) ((CopyOnWriteArrayList) audioList).clone();
        } catch (Exception e) {
            res = new CopyOnWriteArrayList<>();
        }
        return res;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAudioList(List<CourseAudioBean> data) {
        audioList.clear();
        // Passing null only clears the list, which stopPlayback relies on.
        if (data == null) {
            return;
        }
        audioList.addAll(data);
    }

    /**
     * Set elsewhere; stopPlayback is the only reader shown, through isEnabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
