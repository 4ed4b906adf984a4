/*
 * Builds the ongoing media notification for background video playback and handles taps on its
 * buttons. A service calls showNotification to enter the foreground, which also registers this
 * object as a broadcast receiver. Later updates and button handlers rebuild the notification from
 * the player's current state. hideNotification unregisters the receiver and leaves the foreground.
 * The foreground flag gates these steps, so updates before show or after hide do nothing. The four
 * button PendingIntents are created once in init and reused on every rebuild.
 */
package com.huawei.android.klt.widget.mydownload.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.core.system.SystemUtil
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy
import com.huawei.android.klt.widget.mydownload.offline.manager.KltExoVideoManager

class KltVideoNotificationManager(private val context: Context) : BroadcastReceiver() {

    private var title: String? = null
    /**
     * True between a successful showNotification and hideNotification, which also means this
     * receiver is registered during that span.
     */
    private var foreground = false
    private var notificationManager: NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    private val channelId: String = "video_media"
    private val channelName: String = "Video player"

    /**
     * Assigned in init; all four share request code 100 but stay separate PendingIntents because
     * their intent actions differ.
     */
    private val pausePendingIntent: PendingIntent
    private val playPendingIntent: PendingIntent
    private val nextPendingIntent: PendingIntent
    private val stopPendingIntent: PendingIntent

    /**
     * Builds the whole notification again on each call from the stored title and the player's live
     * state; on O and later the channel is created first, which is harmless once it already
     * exists.
     */
    private fun buildNotification(): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }
        return builder.setSmallIcon(KltCAppProxy.getApplication().applicationInfo.icon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
            .setContentTitle(title)
            .setContentText(title)
            .setOngoing(true)
            .setVibrate(longArrayOf(0L))
            .setCustomContentView(buildRemoteViews())
            .build()
    }

    private fun createChannel() {
        val channelId = channelId
        val name = channelName
        // Low importance keeps the channel free of sound and heads-up popups.
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(channelId, name, importance)
        mChannel.enableVibration(false)
        mChannel.vibrationPattern = longArrayOf(0L)
        notificationManager?.createNotificationChannel(mChannel)
    }

    private fun buildRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.host_layout_media_notification)
        remoteViews.setTextViewText(R.id.tv_title, title)
        // The play/pause button shows the action it will perform, pause while playing and play
        // otherwise, each wired to the matching broadcast.
        if (KltExoVideoManager.instance.isPlaying()) {
            remoteViews.setImageViewResource(
                R.id.btn_play_pause,
                R.drawable.host_bg_btn_media_notification_pause
            )
            remoteViews.setOnClickPendingIntent(R.id.btn_play_pause, pausePendingIntent)
        } else {
            remoteViews.setImageViewResource(
                R.id.btn_play_pause,
                R.drawable.host_bg_btn_media_notification_play
            )
            remoteViews.setOnClickPendingIntent(R.id.btn_play_pause, playPendingIntent)
        }

        // On the last video the next button is disabled and, since the views are built fresh each
        // time, has no click intent at all.
        if (KltExoVideoManager.instance.isLastVideo()) {
            remoteViews.setBoolean(R.id.btn_next, "setEnabled", false)
            remoteViews.setImageViewResource(
                R.id.btn_next,
                R.drawable.host_bg_btn_media_notification_next_disable
            )
        } else {
            remoteViews.setBoolean(R.id.btn_next, "setEnabled", true)
            remoteViews.setImageViewResource(
                R.id.btn_next,
                R.drawable.host_bg_btn_media_notification_next
            )
            remoteViews.setOnClickPendingIntent(R.id.btn_next, nextPendingIntent)
        }
        remoteViews.setOnClickPendingIntent(R.id.btn_exit, stopPendingIntent)
        return remoteViews
    }

    /**
     * The first call promotes the service with startForeground and registers the receiver; later
     * calls only store the new title and re-notify. The id 440 must stay the same as in notify and
     * cancel so all three address one notification.
     */
    fun showNotification(service: Service, title: String) {
        this.title = title
        if (!foreground) {
            val notification = buildNotification()
            service.startForeground(440, notification)
            registerActionReceiver()
            foreground = true
        } else {
            updateNotification()
        }
    }

    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_NEXT)
        intentFilter.addAction(ACTION_PAUSE)
        intentFilter.addAction(ACTION_PLAY)
        intentFilter.addAction(ACTION_STOP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 added the exported flag for runtime receivers; it is not exported here,
            // and every action in onReceive is gated on isCallingFromSelf.
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }

    /**
     * Posting under the same id makes the system replace the existing notification rather than add
     * a second one.
     */
    fun updateNotification() {
        if (!foreground) {
            return
        }
        notificationManager?.notify(440, buildNotification())
    }

    fun hideNotification(service: Service) {
        if (foreground) {
            // If unregistering throws IllegalArgumentException, cancel and the flag reset are
            // skipped, but stopForeground(true) still runs and removes the foreground
            // notification.
            try {
                context.unregisterReceiver(this)
                notificationManager?.cancel(440)
                foreground = false
            } catch (e: IllegalArgumentException) {
            }
            service.stopForeground(true)
        }
    }

    companion object {
        private const val ACTION_PAUSE = "com.huawei.it.klt.edx.video.pause"
        private const val ACTION_PLAY = "com.huawei.it.klt.edx.video.play"
        private const val ACTION_NEXT = "com.huawei.it.klt.edx.video.next"
        private const val ACTION_STOP = "com.huawei.it.klt.edx.video.stop"
    }

    init {
        val packageName = context.packageName
        // FLAG_IMMUTABLE meets the mutability flag that Android 12 requires, and setPackage keeps
        // each broadcast within this app's package.
        pausePendingIntent = PendingIntent.getBroadcast(
            context,
            100,
            Intent(ACTION_PAUSE).setPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        playPendingIntent = PendingIntent.getBroadcast(
            context,
            100,
            Intent(ACTION_PLAY).setPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        nextPendingIntent = PendingIntent.getBroadcast(
            context,
            100,
            Intent(ACTION_NEXT).setPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        stopPendingIntent = PendingIntent.getBroadcast(
            context,
            100,
            Intent(ACTION_STOP).setPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The receiver is exported before Android 13, so no action runs unless this check passes.
        if (!SystemUtil.isCallingFromSelf()) {
            return
        }

        when (intent?.action) {
            // Calls showControls, then redraws the notification so the next button reflects
            // isLastVideo again.
            ACTION_NEXT -> {
                // 播放下一个视频
                KltExoVideoManager.instance.showControls()
                updateNotification()
            }
            ACTION_PAUSE -> {
                // 暂停
                KltExoVideoManager.instance.pause()
                updateNotification()
            }
            ACTION_PLAY -> {
                // 播放
                KltExoVideoManager.instance.start()
                updateNotification()
            }
            // Pauses first, then stops the whole service, whose onDestroy hides the notification
            // and unregisters this receiver.
            ACTION_STOP -> {
                // 关闭
                KltExoVideoManager.instance.pause()
                // Uses the stored context because the onReceive parameter shadows it.
                KltVideoBackgroundService.stopService(this.context)
            }
            else -> {
                LogTool.error(
                    "KltVideoNotificationManager",
                    "onReceive:[${intent?.action}]"
                )
            }
        }
    }
}
