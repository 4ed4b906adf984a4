/*
 * Shows download activity as a foreground notification of the download service, with id 425. It
 * creates a high-importance channel on API 26 and above. updateCount is the driver: the first
 * non-zero count, when the app is in the foreground, starts the foreground notice, later counts
 * replace its text, and 0 removes it. The has flag records whether the notice is up, so stop and
 * update act only after a start.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.widget.R;


public class KltDownloadNotificationManager {
    /**
     * True only between a successful startForeground and the next stopForegroundNotice.
     */
    public boolean has = false;
    public KltDownloadService service;
    public NotificationManager manager;

    public KltDownloadNotificationManager(KltDownloadService downloadService) {
        this.service = downloadService;
        // "notification" is Context.NOTIFICATION_SERVICE.
        this.manager = (NotificationManager) downloadService.getSystemService("notification");
        // Channels exist from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getChannelId(), getChannelName(), NotificationManager.IMPORTANCE_HIGH);
            this.manager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds an ongoing, public notification with the app's icon, the title from getAppName and
     * text from host_downloading_count formatted with count.
     */
    public final Notification buildNotification(int count) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service, getChannelId());
        // setOnlyAlertOnce stops count updates from alerting
        // again.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()).setSmallIcon(KltCAppProxy.getApplication().getApplicationInfo().icon).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOnlyAlertOnce(true).setContentTitle(getAppName()).setContentText(String.format(KltCAppProxy.getApplication().getString(R.string.host_downloading_count), new Object[]{Integer.valueOf(count)})).setOngoing(true);
        builder.setChannelId(getChannelId());
        return builder.build();
    }

    public final String getAppName() {
        return "iLearning";
    }

    public final String getChannelId() {
        return "shixizhi_download_channel";
    }

    public final String getChannelName() {
        return "shixizhi_download";
    }

    /**
     * Stops the notice first, because stopForegroundNotice still needs both references that are
     * then cleared.
     */
    public void release() {
        stopForegroundNotice();
        this.service = null;
        this.manager = null;
    }

    public void stopForegroundNotice() {
        if (this.has) {
            this.has = false;
            try {
                // An IllegalArgumentException from cancel is ignored so stopForeground still runs.
                this.manager.cancel(425);
            } catch (IllegalArgumentException unused) {
            }
            // Passing true also removes the notification shown with the foreground service.
            this.service.stopForeground(true);
        }
    }

    public void updateCount(int count) {
        Notification notification;
        // Count 0 always goes to stopForegroundNotice, which does nothing if no notice is up. A
        // non-zero count refreshes the notice under the same id. For example, counts 2, 1, 0 start
        // the notice with 2, update it to 1, then remove it.
        if (this.has || count == 0) {
            if (count == 0) {
                stopForegroundNotice();
            } else if ((notification = buildNotification(count)) != null) {
                this.manager.notify(425, notification);
            }
        } else if (ActivityLifeUtils.getInstance().isInForeground()) {
            Notification buildNotification = buildNotification(count);
            this.service.startForeground(425, buildNotification);
            this.has = true;
        }
    }
}
