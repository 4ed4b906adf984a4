/*
 * Runs the live-playback foreground service and its notification through shared static state.
 * startLivePlayService checks the Android version, the running flag and the detail bean, then
 * loads the cover as a small circular grayscale bitmap; once the bitmap arrives, it stores the
 * title and cover, starts LivePlayService and sets the flag. The service then calls
 * updateForegroundNotification, which builds a custom notification from the stored title and cover
 * only when both are present, creating a silent low-importance channel on first use.
 * stopLivePlayService stops the service, clears the flag and drops the stored data, so a later
 * start must load the cover again.
 */
package com.huawei.android.klt.live.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.R;

import unnamed.NotificationChannelFactory;

/**
 * live play service
 */
public class LivePlaySeviceUtils {
    /**
     * Title and cover are read by updateForegroundNotification; they are set only after the cover
     * loads and are cleared by stopLivePlayService.
     */
    public static String liveTitle;
    public static Bitmap liveCover;

    /**
     * The start request and LivePlayService's onCreate set this; the stop request and onDestroy
     * clear it. Start and stop requests check it to skip repeat starts and needless stops.
     */
    public static boolean serviceRunning = false;

    public static void setLiveCover(Bitmap bitmap) {
        liveCover = bitmap;
    }

    public static void setLiveTitle(String title) {
        liveTitle = title;
    }

    public static void setServiceRunning(boolean run) {
        serviceRunning = run;
    }

    public static boolean isServiceRunning() {
        return serviceRunning;
    }

    /**
     * True only for a non-empty title and a cover that exists and is not recycled, so the
     * notification is never built from a recycled bitmap.
     */
    public static boolean hasNotificationData() {
        return !TextUtils.isEmpty(liveTitle)
            && liveCover != null
            && !liveCover.isRecycled();
    }

    /**
     * 服务获取到通知数据后，调用该方法更新前台通知，展示直播播放
     *
     * @param service service
     */
    public static void updateForegroundNotification(Service service) {
        // Below Android O nothing is posted, matching the start and stop methods, which also
        // return early there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (service == null) {
            return;
        }
        // Without data the call returns without calling startForeground; each onStartCommand calls
        // this again.
        if (!hasNotificationData()) {
            return;
        }

        // A tap opens the app's launch activity; request code 1 with FLAG_UPDATE_CURRENT makes
        // each update reuse the same PendingIntent, and from Android S a mutability flag must be
        // given, so FLAG_MUTABLE is added there.
        Intent intent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(service, 0x1,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(service, 0x1,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = "shixizhi_live";
        // The channel is reused or created on demand and named after the host app.
        Notification.Builder builder = LivePlaySeviceUtils.createNotificationBuilder(service, pendingIntent, channelId,
            service.getString(R.string.host_app_name));
        RemoteViews contentView = new RemoteViews(service.getPackageName(),
            com.huawei.android.klt.live.R.layout.layout_live_notification_playing);
        contentView.setTextViewText(com.huawei.android.klt.live.R.id.tv_live_title, liveTitle);
        contentView.setImageViewBitmap(com.huawei.android.klt.live.R.id.iv_live_cover, liveCover);
        builder.setCustomContentView(contentView);

        // On Android 12 and later this asks the system to show the notification at once instead of
        // deferring it.
        if (SystemUtil.isAndroid12OrLater()) {
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        }

        // The fixed id 10101 makes every call replace the same notification instead of adding
        // another.
        service.startForeground(10101, builder.build());
    }

    /**
     * The channel is low importance, with sound, vibration and badge turned off, so playback
     * updates stay quiet.
     */
    public static void createNotificationChannel(Context context, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = NotificationChannelFactory.createNotificationChannel(channelId, channelName,
            NotificationManager.IMPORTANCE_LOW);

        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
            Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns a builder with the app icon, the ticker and the tap intent; on O and later it also
     * sets channelId, first creating the channel when none is found by that id. An empty id or a
     * missing manager also counts as no channel, so creation is attempted with the same id.
     */
    public static Notification.Builder createNotificationBuilder(Context context, PendingIntent pendingIntent,
        String channelId, String tickerText) {
        Notification.Builder builder = new Notification.Builder(context)
            .setSmallIcon(context.getApplicationInfo().icon)
            .setTicker(tickerText)
            .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = !TextUtils.isEmpty(channelId) && notificationManager != null
                ? notificationManager.getNotificationChannel(channelId) : null;
            if (channel == null) {
                createNotificationChannel(context, channelId, tickerText);
            }
            builder.setChannelId(channelId);
        }
        return builder;
    }

    /**
     * True when the activity cannot be used or the bean lacks data, title or cover; an empty title
     * or cover alone is enough to block the notification.
     */
    public static boolean isNotReadyForNotification(Activity activity, LiveIntroduceDetailBean liveIntroduceBean) {
        return ActivityUtil.isActivityUnavailable(activity)
            || liveIntroduceBean == null
            || liveIntroduceBean.getData() == null
            || TextUtils.isEmpty(liveIntroduceBean.getData().title)
            || TextUtils.isEmpty(liveIntroduceBean.getData().cover);
    }

    /**
     * 开启直播播放前台服务
     * @param activity activity
     * @param bean live  introduce detail bean
     */
    public static void startLivePlayService(Activity activity, LiveIntroduceDetailBean bean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (isServiceRunning()) {
            // 防止重复启动
            return;
        }
        if (isNotReadyForNotification(activity, bean)) {
            // 通知栏要展示的数据不完整
            return;
        }

        // Loading is asynchronous and the service is started only from onBitmapReady, so a failed
        // load leaves the service stopped and the flag false. The target size is 72 by 40 dp,
        // converted to pixels for this activity's density.
        ImageLoader.getInstance()
            .loadPath(bean.getData().cover)
            .withContext(activity.getApplicationContext())
            .withOverrideSize(DisplayUtils.dp2pxWithContext(activity, 72F), DisplayUtils.dp2pxWithContext(activity, 40F))
            .withCircleCrop(true)
            .withGrayscale(true)
            .withListener(new BitmapListener() {
                @Override
                public boolean onBitmapReady(Bitmap resource, LoaderOptions loaderOptions) {
                    // The activity is checked again because it may have closed while the image was
                    // loading.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && resource != null && !resource.isRecycled()
                        && !ActivityUtil.isActivityUnavailable(activity)) {
                        setLiveTitle(bean.getData().title);
                        setLiveCover(resource);
                        Intent intent = new Intent(activity, LivePlayService.class);
                        activity.startForegroundService(intent);
                        // The flag is set here as well as in onCreate, so a stop request made
                        // before the service is created still reaches stopService.
                        setServiceRunning(true);
                    }
                    return false;
                }

                @Override
                public boolean onLoadFinished(boolean isFirstResource, Exception exception) {
                    return false;
                }
            })
            .load();
    }

    /**
     * Only the references are dropped; the bitmap itself is not recycled here.
     */
    public static void clearLiveNotificationData(){
        liveTitle = null;
        liveCover = null;
    }

    /**
     * 停止直播播放前台服务
     * @param context context
     */
    public static void stopLivePlayService(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (!isServiceRunning()) {
            // 没有运行
            return;
        }

        // The flag and data are cleared right after the stop request, without waiting for
        // onDestroy, which clears the flag again.
        Intent it = new Intent(context, LivePlayService.class);
        context.stopService(it);
        setServiceRunning(false);
        clearLiveNotificationData();
    }
}
