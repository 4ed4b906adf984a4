/*
 * Runs a started, unbound service that holds the background video playback notification. Callers
 * use the companion methods, which wrap an action into an intent. onStartCommand passes that
 * action to the notification manager, which shows, refreshes or hides the notification. The
 * volatile running flag is set in onCreate and cleared in onDestroy. Stop and refresh requests are
 * dropped unless an instance exists, while sendStart always launches the service.
 */
package com.huawei.android.klt.widget.mydownload.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.widget.mydownload.utils.toNonNull

/**
 * 可播放视频的后台服务
 */
class KltVideoBackgroundService : Service() {
    /**
     * Created on first use with this service as its context, so its foreground state lasts only as
     * long as this instance.
     */
    private val notificationManager by lazy {
        KltVideoNotificationManager(this)
    }

    companion object {

        private const val TAG = "VideoBackgroundService"
        private const val ACTION_NOTICE_START = "com.huawei.klt.video.action.notice_start"
        private const val ACTION_NOTICE_STOP = "com.huawei.klt.video.action.notice_stop"
        private const val ACTION_NOTICE_REFRESH = "com.huawei.klt.video.action.notice_refresh"
        private const val EXTRA_VIDEO_NAME = "video_name"

        /**
         * 服务是否正在运行
         */
        @Volatile
        private var running = false

        /**
         * 停止服务
         */
        fun stopService(context: Context?) {
            if (context == null) {
                return
            }
            if (!running) {
                return
            }
            context.stopService(Intent(context, KltVideoBackgroundService::class.java))
        }

        fun sendStop(context: Context?) {
            if (context == null) {
                return
            }
            // Skips when no instance exists, so a stop notice never creates the service just to
            // hide a notification it does not have.
            if (!running) {
                return
            }
            val intent = Intent(context, KltVideoBackgroundService::class.java)
            intent.action = ACTION_NOTICE_STOP
            // A plain startService is used because only the start action calls startForeground.
            context.startService(intent)
        }

        fun sendRefresh(context: Context?, videoName: String?) {
            if (context == null) {
                return
            }
            if (!running) {
                return
            }
            val intent = Intent(context, KltVideoBackgroundService::class.java)
            intent.action = ACTION_NOTICE_REFRESH
            intent.putExtra(EXTRA_VIDEO_NAME, videoName)
            context.startService(intent)
        }

        fun sendStart(context: Context?, videoName: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, KltVideoBackgroundService::class.java)
            intent.action = ACTION_NOTICE_START
            intent.putExtra(EXTRA_VIDEO_NAME, videoName)
            // On Android O and later this start must be followed soon by startForeground, which
            // the START action reaches through showNotification.
            context.startServiceCompat(intent)
        }
    }

    private fun refreshNotification(intent: Intent?) {
        // Rebuilds with the title kept from the last start; the video name extra is not read here.
        notificationManager.updateNotification()
    }

    private fun startNotification(intent: Intent?) {
        val videoName = intent?.getStringExtra(EXTRA_VIDEO_NAME)
        notificationManager.showNotification(this, videoName.toNonNull())
    }

    private fun stopNotification() {
        notificationManager.hideNotification(this)
    }

    override fun onCreate() {
        super.onCreate()
        LogTool.info(TAG, "[onCreate]")
        running = true
    }

    override fun onDestroy() {
        super.onDestroy()
        LogTool.info(TAG, "[onDestroy]")
        // Removes the notification and unregisters its action receiver when the service goes away,
        // however it was stopped.
        notificationManager.hideNotification(this)
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // Drops the foreground state and the notification but leaves the service alive; only
            // stopService destroys it.
            ACTION_NOTICE_STOP -> stopNotification()
            ACTION_NOTICE_REFRESH -> refreshNotification(intent)
            ACTION_NOTICE_START -> startNotification(intent)
            else -> LogTool.info(TAG, "[onStartCommand] action = ${intent?.action}")
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
