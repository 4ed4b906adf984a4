/*
 * Drives a video player screen: the host passes playback details in a Bundle, and the presenter
 * tells the view to play, buffer or show an error depending on the source and URL. It listens on a
 * shared Rx bus for a finished download that matches the current course and URL, then points
 * playback at the local m3u8 file. Playback position is read and saved in seconds, and a 60-second
 * heartbeat log runs while playback is active. Coroutines run on the presenter's own main-thread
 * scope, and Rx subscriptions are collected in one composite. onDestroy disposes the subscriptions
 * and cancels the scope, so the presenter must be registered as a lifecycle observer to release
 * them.
 */
package com.huawei.android.klt.widget.mydownload.presenter

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.core.utility.NetworkUtils
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.model.KltVideoAudibilityUris
import com.huawei.android.klt.widget.mydownload.player.KltBaseVideoContract
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil
import com.huawei.android.klt.widget.mydownload.utils.KltMediaPositionHelper
import com.huawei.android.klt.widget.mydownload.utils.KltVideoSharedPreferencesUtil
import com.huawei.android.klt.widget.mydownload.utils.VideoUtils
import com.huawei.android.klt.widget.mydownload.utils.launchWithoutError
import com.huawei.android.klt.widget.mydownload.utils.rxjava.KltCommonRxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

open class KltBaseVideoPresenter(val view: KltBaseVideoContract.View) :
    KltBaseVideoContract.Presenter, DefaultLifecycleObserver, CoroutineScope {

    /**
     * Compared against "localSource" and "httpScource" only; any other value, including null,
     * leads to the buffering state.
     */
    private var source: String? = null
    var videoUrl: String? = null
        private set
    private var videoTitle: String? = null
    private var videoId: String? = null
    var videoResourceId: String? = null
        private set
    var courseId: String? = null
        private set
    var audibilityUris: KltVideoAudibilityUris? = null
        private set

    var resourceApplyId: String? = null
        private set

    // 视频本地下载url
    private var videoLocalUrl: String? = null
    var fromOffline = false
        private set

    /**
     * Lazy so the composite is created only on first access; onDestroy touches it and so creates
     * one even if nothing was ever subscribed.
     */
    private val disposableLazy: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    private var countingJob: Job? = null

    val disposables: CompositeDisposable
        get() = disposableLazy.value

    val isLocalSource: Boolean
        get() = "localSource" == source

    /**
     * With null arguments only the bus subscription is made; each call adds another subscription,
     * so calling this twice delivers each bus event twice.
     */
    open fun restoreState(arguments: Bundle?) {
        if (arguments != null) {
            videoTitle = arguments.getString("videoTitle")
            courseId = arguments.getString("videoCourseId")
            source = arguments.getString("source")
            videoUrl = arguments.getString("videourl")
            videoId = arguments.getString("videoID")
            videoResourceId = arguments.getString("videoRecourseId")
            resourceApplyId = arguments.getString("resourceApplyId")
            videoLocalUrl = arguments.getString("videoLocalUrlLine")
            fromOffline = arguments.getBoolean("video_isfromoffline", false)
            // The containsKey guard keeps any earlier audibilityUris when the Bundle lacks the
            // key.
            if (arguments.containsKey("videoAudibilitys")) {
                audibilityUris = arguments.getParcelable<KltVideoAudibilityUris?>(
                    "videoAudibilitys"
                )
            }
            view.showLoading()
            startPlayback()

        }

        subscribeDownloadEvents()
    }

    /**
     * Once the composite is disposed, RxJava disposes anything added to it later, and cancelling
     * the SupervisorJob stops all launched work, including the heartbeat.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
        cancel()
    }

    /**
     * 根据播放来源开始播放
     */
    fun startPlayback() {
        // An empty or missing URL wins over the source check and always shows buffering.
        if (videoUrl.isNullOrEmpty()) {
            view.showBuffering()
            return
        }
        if ("localSource" == source) {
            playSupportedFormat()
        } else if ("httpScource" == source) {
            view.showError(videoUrl, videoTitle)
        } else {
            view.showBuffering()
        }
    }

    /**
     * 播放视频
     */
    fun playSupportedFormat() {
        // The m3u8 check runs first; a URL containing neither "m3u8" nor "mp4" makes no view call
        // at all.
        if (videoUrl != null && videoUrl!!.contains("m3u8")) {
            view.showPlaybackInfo(
                videoUrl,
                videoTitle,
                VideoUtils.getSourceType(videoLocalUrl)
            )
        } else if (videoUrl != null && videoUrl!!.contains("mp4")) {
            view.showPlaybackInfo(
                videoUrl,
                videoTitle,
                VideoUtils.getSourceType(videoLocalUrl)
            )
        }
    }


    /**
     * 读取上次播放位置并更新进度
     */
    fun readLastPosition() {
        launchWithoutError {
            val position = KltMediaPositionHelper.getVideoPosition(
                courseId,
                videoResourceId
            )
            // Positions are stored in seconds and the view takes milliseconds, so a stored 75
            // becomes 75000.
            view.updateProgress(position * 1000)
        }
    }

    open fun onPrepared(duration: Long) {
    }

    open fun onPlayStarted(position: Long) {
        startCounting()
    }


    open fun onProgressUpdate(position: Long, duration: Long) {
    }

    open fun onVideoChanged(newUrl: String?, videoId: String?, duration: Long) {
    }

    open fun onPlayPaused(position: Long) {
        stopCounting()
    }

    open fun onPlayStopped(position: Long) {
        stopCounting()

    }

    /**
     * 保存播放进度（秒）
     */
    fun saveLastPosition(
        sign: Boolean,
        allDuration: Long,
        startPosition: Long
    ) {
        // Example: sign true and allDuration 125500 gives position 125500, then both become 125;
        // zero or negative values are saved without division.
        var duration = allDuration
        var position = startPosition

        if (sign) {
            position = duration
        }
        if (duration > 0) {
            duration /= 1000L
        }
        if (position > 0) {
            position /= 1000L
        }

        launchWithoutError {
            KltMediaPositionHelper.savePosition(
                resourceApplyId,
                courseId,
                videoResourceId,
                duration,
                position
            )
        }
    }

    fun subscribeDownloadEvents() {
        disposables.add(
            KltCommonRxBus.getInstance()
                .toObservable()
                .subscribe { busEvent: KltCommonRxBus.Event ->
                    val code = busEvent.code
                    val result = busEvent.data
                    // A download counts as relevant only when the event code, the item type, the
                    // course and the original stream URL all match.
                    if (code == 2132 && result is KltDownloadItem && result.courseId == courseId && videoUrl == result.url) {
                        switchToLocalSource(result)
                    }
                }
        )
    }

    /**
     * 若下载项属于当前课程且本地文件存在，
     * 根据其保存路径得到本地可播放地址，并切换到本地播放。
     *
     * @param result 下载列表数据
     */
    fun switchToLocalSource(result: KltDownloadItem) {
        // Repeats the course check so direct callers get the same guard as the bus subscriber.
        if (result.courseId != courseId) {
            return
        }
        val exists = KltDownloadUtil.isLocalM3u8Exists(result.path)
        if (!exists) {
            return
        }
        val videoPath = KltDownloadUtil.buildM3u8FilePath(result.path)
        if (videoPath.isNullOrEmpty()) {
            return
        }
        // The fields are updated before the view calls so that playSupportedFormat reads the local
        // path; videoLocalUrl keeps the download's original URL, which is what getSourceType
        // receives.
        videoUrl = videoPath
        videoLocalUrl = result.url
        source = "localSource"
        view.onPlayCompleted()
        playSupportedFormat()
    }


    /**
     * 根据清晰度设置或当前网络选择播放地址
     */
    fun resolveAudibilityUrl(videoUrl: String?, context: Context): String? {
        // Without quality options, the caller's URL is returned unchanged.
        if (audibilityUris == null) {
            return videoUrl
        }

        val videoDefinition = KltVideoSharedPreferencesUtil.getString(
            context,
            "COMMON_SHARE_VIDEODEFINITION_MARK"
        )
        // 检查当前网络是否为Wi-Fi。
        return if (videoDefinition.isNullOrEmpty()) {
            if (NetworkUtils.isWifiNetwork()) {
                audibilityUris?.matchAudibility(3)
            } else {
                audibilityUris?.matchAudibility(2)
            }
        } else {
            audibilityUris?.matchAudibility(videoDefinition.toIntOrNull() ?: -1)
        }
    }

    /**
     * 开始60s的定时任务
     */
    fun startCounting() {
        // 先停止之前的心跳（防止重复）
        stopCounting()
        countingJob = launchWithoutError {
            // The first log is written at once and then every 60000 ms; cancelling during delay
            // ends the loop.
            while (isActive) {
                // 执行心跳逻辑
                LogTool.log(
                    "VideoPresenter",
                    "$courseId-----------trackVideoRecord-----心跳---------$videoResourceId"
                )
                delay(60000L)
            }

        }
    }

    /**
     * 停止定时任务
     */
    fun stopCounting() {
        // A finished or missing job is left alone, so calling this repeatedly does no harm.
        if (countingJob?.isActive == true) {
            countingJob?.cancel()
        }
    }


    companion object {}

    /**
     * Main.immediate runs view updates on the main thread, without a redispatch when already on
     * it, and SupervisorJob stops one failing child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()
}
