/*
 * Ties a KltStandVideoView's playback to its host's lifecycle once registered through
 * observeFragment; resume and pause do nothing beyond logging unless the view has a URL. On
 * resume, a true tryEnterBackgroundPlay re-enables the activity's orientation manager; otherwise
 * window views pause and other views may start fragment playback. On pause, a true
 * tryResumeBackground keeps the view only in full screen, and other paths go through releaseView.
 * On destroy, the shared KltExoVideoManager is released only for the current player.
 */
package com.huawei.android.klt.widget.mydownload.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.widget.mydownload.contract.IOrientContract
import com.huawei.android.klt.widget.mydownload.contract.IVideoViewContract
import com.huawei.android.klt.widget.mydownload.offline.KltBaseVideoFragment
import com.huawei.android.klt.widget.mydownload.offline.manager.KltExoVideoManager
import com.huawei.android.klt.widget.mydownload.widget.KltStandVideoView
import com.huawei.android.klt.widget.mydownload.widget.KltWindowVideoView

/**
 * 视频播放器的生命周期监听：随宿主生命周期暂停、恢复、释放播放，并开关屏幕方向监听
 */
class VideoLifeCycle(private val videoView: KltStandVideoView) : DefaultLifecycleObserver {

    /**
     * Read only in onPause; when it is null, isFullScreen yields null, which goes to isTrue.
     */
    private var viewContract: IVideoViewContract? = null

    fun setViewContract(viewContract: IVideoViewContract?) {
        this.viewContract = viewContract
    }

    fun observeFragment(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Guard for onResume and onPause, so a view without a URL is neither resumed nor released.
     */
    fun pre() = videoView.hasUrl()

    fun tag(event: String) {
        LogTool.printLog(TAG, "[${event}] ${videoView.mTitle}")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        tag("onResume")
        if (!pre()) {
            return
        }
        if (videoView.tryEnterBackgroundPlay()) {
            val orientationManager = (VideoUtils
                .findActivity(videoView.context) as? IOrientContract)
                ?.orientationManager
            orientationManager?.enable()
        } else {
            if (videoView is KltWindowVideoView) {
                videoView.pauseWindowPlayback()
            } else {
                // Auto-start needs a KltBaseVideoFragment owner, a view that is not already the
                // current player, and the needAutoPlayAfterFragmentResume flag.
                if (owner is KltBaseVideoFragment<*> && !videoView.isCurrentPlayer()
                    && videoView.needAutoPlayAfterFragmentResume) {
                    owner.startPlayback()
                }
                videoView.onSpeedChanged()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        tag("onPause")
        if (!pre()) {
            return
        }
        // 每次切后台的时候，尝试后台播放
        if (videoView.tryResumeBackground()) {
            val orientationManager =
                if (isTrue(viewContract?.isFullScreen())) {
                    (VideoUtils
                        .findActivity(videoView.context) as? IOrientContract)
                        ?.orientationManager
                } else {
                    releaseView()
                    null
                }
            orientationManager?.disable()
        } else {
            releaseView()
        }
    }

    /**
     * Window views always stop their own playback; other views act only while they are the current
     * player.
     */
    fun releaseView() {
        if (videoView is KltWindowVideoView) {
            videoView.stopWindowPlayback()
        } else if (videoView.isCurrentPlayer()) {
            videoView.onBackPressed()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        tag("onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        tag("onDestroy")
        // Without this check, destroying a view that is not playing would stop the shared manager.
        if (videoView.isCurrentPlayer()) {
            KltExoVideoManager.instance.stopAndRelease()
        }
    }

    companion object {
        private const val TAG = "Lifecycle-Video"
    }
}
