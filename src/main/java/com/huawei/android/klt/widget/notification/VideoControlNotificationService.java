/*
 * Runs the foreground service that draws the video-control notification and forwards its button
 * taps. The helper's binder calls refreshViews, which rebuilds both RemoteViews, wires each button
 * to a broadcast PendingIntent, sets texts and icons, then loads the cover asynchronously. The
 * notification is built and posted from the image-load callback: via startForeground the first
 * time and notify afterwards, all under id 100. setListener also takes a partial wake lock and
 * passes the listener to the receiver registered in onCreate. onDestroy removes the receiver,
 * channel, wake lock and foreground state, then tells the helper it is unbound.
 */
package com.huawei.android.klt.widget.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.integral.util.PictureUtil;
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy;
import com.huawei.android.klt.widget.web.KltWebViewActivity;

import java.util.List;

public class VideoControlNotificationService extends Service {
    /**
     * Both layouts are recreated on each refresh, and every setter below writes to both so they
     * stay consistent.
     */
    public RemoteViews collapsedView;
    public RemoteViews expandedView;
    public NotificationManager notificationManager;
    public VideoControlNotificationBroadCastReceiver receiver = new VideoControlNotificationBroadCastReceiver();
    /**
     * True after the first startForeground attempt; stopNotification clears it so the next show
     * calls startForeground again.
     */
    public boolean foregroundStarted = false;

    /**
     * Local binder; the helper casts it directly, so it serves only clients in the same process.
     */
    public class VideoControlNotificationBinder extends Binder {
        public void updateInfo(VideoInfo videoInfo) {
            refreshViews(videoInfo);
        }

        public void setListener(VideoControlNotificationBroadCastReceiver.VideoListener videoListener) {
            // acquireWakeLock does nothing while a lock is held, so repeated setListener calls do
            // not stack locks; the lock is released only in onDestroy.
            acquireWakeLock();
            receiver.setListener(videoListener);
        }

        public void stopNotification() {
            foregroundStarted = false;
            // stopForeground(true) removes the foreground notification, and cancel with the same
            // id 100 also clears one posted through notify.
            stopForeground(true);
            if (notificationManager != null) {
                notificationManager.cancel(100);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new VideoControlNotificationBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerTask();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the channel must exist before the notification is posted;
            // high importance and public lock-screen visibility let the controls show on the lock
            // screen.
            NotificationChannel channel = new NotificationChannel("shixizhi_video_control_notification", getChannelName(), NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is deleted here, so each new service instance recreates it in onCreate.
            notificationManager.deleteNotificationChannel("shixizhi_video_control_notification");
        }
        releaseWakeLock();
        stopForeground(true);
        // Clears the helper's bound flag so its next update binds again.
        VideoControlNotificationHelper.getInstance().markUnbound();
    }

    public PowerManager.WakeLock wakeLock = null; // WakeLock变量
    /**
     * 获取(或者创建)WakeLock锁
     */
    public final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                //创建电源锁
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, VideoControlNotificationService.class.getName());
                if (wakeLock != null) {
                    wakeLock.acquire(); //申请电源锁
                }
            }
        }
    }
    //释放电源锁
    public final void releaseWakeLock() {
        //对电源锁的判空非常重要！
        if (wakeLock != null) {
            // Nulling the field after release keeps release to one call per acquire, since
            // releasing an unheld lock throws.
            wakeLock.release();
            wakeLock = null;//对锁的引用赋空值---垃圾回收会将其回收;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service implementation returns START_STICKY.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void initRemoteViews() {
        //收起的通知栏控片
        collapsedView = new RemoteViews(getPackageName(), R.layout.home_video_notification_layout);
        // 展开的通知栏控件
        expandedView = new RemoteViews(getPackageName(), R.layout.home_video_notification_notification_layout);
    }

    public final void bindButtons(VideoInfo videoInfo) {
        //默认封面
        int defaultCoverResId = com.huawei.android.klt.resource.R.drawable.common_placeholder;
        //设置默认的否面
        setImageResource(R.id.iv_course_cover, defaultCoverResId);
        Intent playIntent = null;
        // Example: playbackStatus 1 makes the centre button broadcast the pause action; any other
        // value, including 0, sends the play action.
        if (videoInfo.playbackStatus == 1) {
            playIntent = new Intent("extra_value_pause");
        } else {
            playIntent = new Intent("extra_value_playing");
        }
        // setPackage limits delivery of the broadcast to this app.
        playIntent.setPackage(SystemUtil.getAppPackageName());
        PendingIntent pendingPlayIntent = createBroadcastIntent(playIntent);
        setClickIntent(R.id.iv_course, pendingPlayIntent);

        if (videoInfo.btnFastRewindStatus == 1) {
            Intent rewindIntent = new Intent("extra_value_rewind");
            rewindIntent.setPackage(SystemUtil.getAppPackageName());
            PendingIntent pendingRewindIntent = createBroadcastIntent(rewindIntent);
            setClickIntent(R.id.iv_last, pendingRewindIntent);
            setImageResource(R.id.iv_last, com.huawei.android.klt.resource.R.drawable.host_course_previous);
        } else {
            // A disabled rewind still gets a click intent, with its own action and a greyed icon.
            Intent rewindIntent = new Intent("extra_value_rewind_unable");
            rewindIntent.setPackage(SystemUtil.getAppPackageName());
            PendingIntent pendingRewindIntent = createBroadcastIntent(rewindIntent);
            setClickIntent(R.id.iv_last, pendingRewindIntent);
            setImageResource(R.id.iv_last, com.huawei.android.klt.resource.R.drawable.host_course_previous_unable);
        }

        if (videoInfo.btnFastForwardStatus == 1) {
            Intent forwardIntent = new Intent("extra_value_forward");
            forwardIntent.setPackage(SystemUtil.getAppPackageName());
            PendingIntent pendingForwardIntent = createBroadcastIntent(forwardIntent);
            setClickIntent(R.id.iv_next, pendingForwardIntent);
            setImageResource(R.id.iv_next, com.huawei.android.klt.resource.R.drawable.host_course_next);
        } else {
            Intent forwardIntent = new Intent("extra_value_forward_unable");
            forwardIntent.setPackage(SystemUtil.getAppPackageName());
            PendingIntent pendingForwardIntent = createBroadcastIntent(forwardIntent);
            setClickIntent(R.id.iv_next, pendingForwardIntent);
            setImageResource(R.id.iv_next, com.huawei.android.klt.resource.R.drawable.host_course_next_unable);
        }
    }

    /**
     * All requests use code 0, so PendingIntents are told apart by the intent's action, and
     * FLAG_UPDATE_CURRENT reuses an existing one for the same action. From Android S a mutability
     * flag is required.
     */
    public final PendingIntent createBroadcastIntent(Intent intent) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void setClickIntent(int id, PendingIntent pendingIntent) {
        collapsedView.setOnClickPendingIntent(id, pendingIntent);
        expandedView.setOnClickPendingIntent(id, pendingIntent);
    }

    public final void refreshViews(VideoInfo videoInfo) {
        // Order matters: views are recreated before buttons and text are set, and updateViews ends
        // by starting the image load that posts the notification.
        initRemoteViews();
        bindButtons(videoInfo);
        updateViews(videoInfo);
    }

    public final void setViewText(int viewId, CharSequence text) {
        collapsedView.setTextViewText(viewId, text);
        expandedView.setTextViewText(viewId, text);
    }

    public final void setImageResource(int viewId, int resId) {
        collapsedView.setImageViewResource(viewId, resId);
        expandedView.setImageViewResource(viewId, resId);
    }

    public void setImageBitmap(int viewId, Bitmap bitmap) {
        collapsedView.setImageViewBitmap(viewId, bitmap);
        expandedView.setImageViewBitmap(viewId, bitmap);
    }

    public void updateViews(VideoInfo videoInfo) {
        setViewText(R.id.tv_course_title, videoInfo.title);
        // Example: "01:05" and "10:00" render "01:05/10:00"; two empty strings give "/".
        setViewText(R.id.tv_progress, videoInfo.playbackTime + "/" + videoInfo.totalTime);
        if (videoInfo.playbackStatus == 1)
            setImageResource(R.id.iv_course, com.huawei.android.klt.resource.R.drawable.host_course_pause);
        else
            setImageResource(R.id.iv_course, com.huawei.android.klt.resource.R.drawable.host_course_play);

        // 设置封面
        int width = DisplayUtils.dp2pxWithContext(this, 53);
        int height = DisplayUtils.dp2pxWithContext(this, 30);

        ImageLoader.getInstance().loadPath(videoInfo.cover).withContext(getApplicationContext()).withOverrideSize(width, height).withCircleCrop(false).withGrayscale(false).withListener(
            new BitmapListener() {
                @Override
                public boolean onLoadFinished(boolean isSuccess, Exception e) {
                    // 更新通知栏
                    showNotification(videoInfo);
                    return false;
                }

                @Override
                public boolean onBitmapReady(Bitmap resource, LoaderOptions options) {
                    if (resource != null && !resource.isRecycled()) {
                        // The scaled copy goes into both layouts; a null result leaves the
                        // placeholder set in bindButtons.
                        Bitmap scaledBitmap = PictureUtil.ratio(resource, height, width);
                        if (scaledBitmap != null) {
                            setImageBitmap(R.id.iv_course_cover, scaledBitmap);
                        }
                    }
                    return true;
                }
            }).load();
    }

    public final Notification buildNotification(String courseTitle, String chapterTitle){
        // 通知的构建
        // 主页面的Intent
        Intent mainIntent = new Intent(this, KltWebViewActivity.class);
        Intent intent = new Intent("extra_value_delete");
        intent.setPackage(SystemUtil.getAppPackageName());
        PendingIntent mainPendingIntent=null;
        PendingIntent deletePendingIntent=null;

        // SINGLE_TOP reuses the activity if it is already on top instead of stacking another copy.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent,  PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_MUTABLE);
            deletePendingIntent = PendingIntent.getBroadcast(this, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT  |  PendingIntent.FLAG_IMMUTABLE);
        } else {
            mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            deletePendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 创建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "shixizhi_video_control_notification");
        // The decorated style keeps the system header around the custom views; setOngoing blocks
        // swipe dismissal, and setOnlyAlertOnce avoids an alert on each progress update.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(KltCAppProxy.getApplication().getApplicationInfo().icon).setCategory(NotificationCompat.CATEGORY_PROGRESS) // 进度类通知
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setContentTitle(courseTitle) // 标题
                .setContentText(chapterTitle) // 内容
                .setChannelId("shixizhi_video_control_notification").setPriority(NotificationCompat.PRIORITY_MAX) // 高优先级
                .setContentIntent(mainPendingIntent).setDeleteIntent(deletePendingIntent)
                .setContent(collapsedView).setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView).setOnlyAlertOnce(true).setAutoCancel(true).setOngoing(true);
        if (SystemUtil.isAndroid12OrLater()) {
            // From Android 12 the notification of a foreground service can be delayed by the
            // system; IMMEDIATE shows it at once. The androidx builder in use has no setter for
            // it, so the platform builder applies it to the built notification.
            return Notification.Builder.recoverBuilder(this, builder.build())
                .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE).build();
        }
        return builder.build();
    }

    public final void showNotification(VideoInfo videoInfo) {
        Notification notification = buildNotification(videoInfo.courseTitle, videoInfo.chapterTitle);
        // Example: a first show while the app is in the foreground calls startForeground and sets
        // the flag; later shows use notify(100). A first show from the background posts nothing
        // and leaves the flag false, so the next show retries.
        if (!foregroundStarted) {
            // 判断是否在前台
            if (!ActivityLifeUtils.getInstance().isInForeground()) {
                return;
            }
            try {
                // 第一次启动前台通知
                startForeground(100, notification);
            } catch (Exception e) {
                LogTool.logTaggedException("NotificationError", e);
            }
            // Set even if startForeground threw, so later shows go through notify.
            foregroundStarted = true;
        } else {
            // 后续更新通知内容
            if (notificationManager != null) {
                try {
                    notificationManager.notify(100, notification);
                } catch (Exception e) {
                    LogTool.logError("NotificationError", "Error showing notification", e);
                }
            }
        }
    }

    public final String getChannelName() {
        // Name shown to users for the channel in the system notification settings.
        return "video_control_notification";
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    public final void registerTask() {
        Intent receiverIntent = new Intent(this, VideoControlNotificationBroadCastReceiver.class);
        // A non-empty result means the receiver class is declared in the manifest, and the runtime
        // registration below is skipped.
        List<ResolveInfo> info = getPackageManager().queryBroadcastReceivers(receiverIntent, 0);
        if (info != null && !info.isEmpty()) {
            return;
        }
        // The filter lists the play, pause, rewind, forward and delete actions sent by the
        // notification's PendingIntents.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("extra_value_pause");
        intentFilter.addAction("extra_value_playing");
        intentFilter.addAction("extra_value_rewind");
        intentFilter.addAction("extra_value_forward");
        intentFilter.addAction("extra_value_delete");
        // RECEIVER_NOT_EXPORTED exists from Android 13 (TIRAMISU); the notification's PendingIntents
        // are sent as this app, so they still reach this runtime receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }
}
