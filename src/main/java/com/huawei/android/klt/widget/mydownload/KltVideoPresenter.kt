/*
 * Starts a course video download from a screen and reports its state to a
 * KltDownloadStateListener. startDownload checks connectivity and permission, then reads the
 * stored status. Only when no record exists does it build and save a new item and create a
 * downloader. The downloader is handed to KltDownloadService through its binder; if no binder is
 * held yet, the service is bound first and the downloader waits in a field until
 * onServiceConnected adds it. Every Rx subscription is collected in disposables, and
 * unbindDownloadService releases the binding only if this presenter made one.
 */
package com.huawei.android.klt.widget.mydownload

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.huawei.android.klt.core.app.App
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.core.module.util.ThreadExecutor
import com.huawei.android.klt.core.system.Environment
import com.huawei.android.klt.core.utility.AppUtils
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.custom.KltToast
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.listener.OnDownloadListener
import com.huawei.android.klt.widget.mydownload.manager.KltBaseDownloader
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy
import com.huawei.android.klt.widget.mydownload.manager.KltDownloadService
import com.huawei.android.klt.widget.mydownload.model.KltCourseDownloaderInfo
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil
import com.huawei.android.klt.widget.mydownload.utils.PublicUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

class KltVideoPresenter {

    /**
     * Holds every subscription made by this presenter, from status checks and record saves.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set once the service connects. Whether it is present decides if a new task is added at once
     * or the service is bound first. It is not reset on disconnect.
     */
    private var downloadBinder: KltDownloadService.DownloadBinder? = null
    /**
     * The downloader waiting for the service connection. Only the latest one is kept, so a second
     * task started before the connection replaces the first.
     */
    private var downloader: KltBaseDownloader? = null
    private var serviceBound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Adds the downloader that startDownloadTask stashed while the bind was pending.
            downloadBinder = service as KltDownloadService.DownloadBinder
            downloader?.let { downloader ->
                downloadBinder?.addTask(downloader)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    fun startDownload(
        activity: AppCompatActivity,
        info: KltCourseDownloaderInfo,
        listener: KltDownloadStateListener
    ) {
        // The checks run in order, and each failing one reports onFailed without reading the
        // database. No network shows a toast, a non-Wi-Fi connection without mobile download
        // permission shows the mobile network dialog, and a refusal from
        // App.getApi().isDownloadAllowed() fails silently. UI work is posted to the main thread.
        if (!PublicUtil.isNetworkAvailable(KltCAppProxy.getApplication())) {
            ThreadExecutor.getInstance().postToMainThread {
                KltToast.makeText(
                    activity,
                    AppUtils.getStringById(R.string.host_network_unconnected)
                ).show()
            }
            listener.onFailed()
        } else if (!PublicUtil.isWifiConnected(KltCAppProxy.getApplication()) && !KltDownloadUtil.isAllowMobileNetworkDownload()) {
            ThreadExecutor.getInstance().postToMainThread {
                KltDownloadUtil.showMobileNetworkDialog(activity, activity.supportFragmentManager)
            }
            listener.onFailed()
        } else if (!App.getApi().isDownloadAllowed()) {
            listener.onFailed()
        } else {
            disposables.add(
                KltDownloadHelper.observeDownloadStatus(info.url)
                    .subscribe(object : Consumer<Int> {
                        override fun accept(t: Int) {
                            t?.let { onStateChanged(it) }
                        }

                        fun onStateChanged(status: Int) {
                            LogTool.error(
                                "KltVideoPresenter",
                                info.url + "startDownload:" + status
                            )
                            // Status -1 (no record) starts a new download after reporting
                            // onQueued. Statuses 0 and 1 only report onQueued, so an existing
                            // stopped task is not restarted here. Status 2 reports onDownloaded.
                            when (status) {
                                -1 -> {
                                    listener?.onQueued()
                                    val item = KltDownloadHelper.buildDownloadItem(info)
                                    startDownloadTask(
                                        activity,
                                        item,
                                        info,
                                        listener
                                    )
                                }
                                0, 1 -> listener?.onQueued()
                                else -> listener?.onDownloaded()
                            }
                        }
                    })
            )
        }
    }

    private fun startDownloadTask(
        activity: Activity,
        item: KltDownloadItem,
        info: KltCourseDownloaderInfo,
        listener: KltDownloadStateListener
    ) {
        val userId = KltCAppProxy.getUserId2()
        // Saving the records is asynchronous and its errors are only logged, so the downloader
        // below is created and started whether or not the save succeeds.
        disposables.add(
            KltDownloadHelper.buildSaveCompletable(listOf(item), info, userId)
                .subscribe({
                }, { e ->
                    LogTool.error("KltVideoPresenter", "save:" + e.message)
                })
        )

        // If no downloader can be created for the item, nothing is started and the listener gets
        // no further callback.
        val downloader = KltDownloadUtil.createDownloader(item)
        if (downloader != null) {
            if (downloadBinder != null) {
                downloadBinder?.addTask(downloader)
            } else {
                this.downloader = downloader
                bindDownloadService(activity)
            }
            setDownloadListener(downloader, listener)
        }
    }

    fun checkDownloadState(blockId: String, listener: KltDownloadStateListener) {
        disposables.add(
            KltDownloadHelper.observeDownloadStatus(blockId)
                .subscribe(object : Consumer<Int> {
                    override fun accept(t: Int) {
                        t?.let { onStateChanged(it) }
                    }

                    fun onStateChanged(state: Int) {
                        LogTool.error(
                            "KltVideoPresenter",
                            "${blockId}下载状态:$state"
                        )
                        // Uses the same status mapping as startDownload, except that -1 reports
                        // onNotDownloaded instead of starting a download.
                        when (state) {
                            -1 -> listener?.onNotDownloaded()
                            0, 1 -> listener?.onQueued()
                            else -> listener?.onDownloaded()
                        }
                    }
                })
        )
    }

    private fun bindDownloadService(activity: Activity) {
        // Outside school-only mode, or while the app is in the background, the method returns
        // without binding. The pending downloader is then kept, but this call never hands it to
        // the service.
        if (!Environment.isSchoolOnly()) {
            return
        }
        if (!ActivityLifeUtils.getInstance().isInForeground()) {
            return
        }
        val intent = Intent(activity, KltDownloadService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running.
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        serviceBound = true
        // From Android O onward the service is started as a foreground service. Starting it as
        // well as binding keeps it running after unbindDownloadService, since Android stops a
        // bound-only service once all clients unbind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }

    fun unbindDownloadService(owner: Activity) {
        // Unbinds only if a bind was requested. The binder field is not cleared here.
        if (serviceBound) {
            owner.unbindService(connection)
            serviceBound = false
        }
    }

    private fun setDownloadListener(downloader: KltBaseDownloader, listener: KltDownloadStateListener) {
        downloader.setListener(object : OnDownloadListener {
            override fun onPrepared() {
                LogTool.error("KltVideoPresenter", "onRestart:")
            }

            override fun onProgress(progress: Int) {
                LogTool.error("KltVideoPresenter", "onConnected:")
            }

            override fun onSpeedChanged(downloadedSize: Long, totalByte: Long, speedStr: String) {
                LogTool.error("KltVideoPresenter", "onProgress:")
            }

            override fun onError(msg: String) {
                LogTool.error("KltVideoPresenter", "onBreak:")
                listener.onFailed()
            }

            // Completion and errors are passed to the listener. All other callbacks only log.
            override fun onComplete(file: File?, totalBytes: Long) {
                LogTool.error("KltVideoPresenter", "onComplete:")
                listener.onDownloaded()
            }

            override fun onStop() {
                LogTool.error("KltVideoPresenter", "onStop:")
            }
        })
    }
}
