/*
 * Adapts the unit video player for offline playback: it controls whether the navigation panel is
 * shown and stops playback from starting automatically while the fragment is paused.
 * Start-after-prepared is turned off in onPause and back on in onResume. Seeks run only when the
 * requested position differs from the shared manager's current one. Instances are built through
 * newInstance with an argument bundle.
 */
package com.huawei.android.klt.widget.mydownload.offline

import android.os.Bundle
import android.view.View
import com.huawei.android.klt.widget.mydownload.offline.manager.KltExoVideoManager

/**
 * @desc：离线视频播放页Fragment
 */

class KltOfflineVideoFragment : KltUnitVideoFragment() {

    /**
     * 设置连播（连播线口）界面是否显示
     * Set whether the playback (playback line port) screen is displayed
     */
    fun setNavigationVisible(visible: Boolean) {
        videoView?.apply {
            mediaControlView?.setShowNavigation(visible)
        }
    }

    /**
     * 视频播放器部分初始化
     * Video player part initialization
     */
    override fun initVideoView(view: View) {
        super.initVideoView(view)
        // Navigation is shown only if the host activity is playing at initialization; this class
        // does not check it again later.
        setNavigationVisible(isNavigationEnabled())
    }

    /**
     * 更新进度
     * updateProgress
     */
    override fun updateProgress(progress: Long) {
        // Equal positions skip the seek, e.g. progress 30000 while the manager already reports
        // 30000 leaves playback untouched.
        if (progress != KltExoVideoManager.instance.getCurrentPosition()) {
            videoView?.seekToPosition(progress)
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.setStartAfterPrepared(false)
    }

    override fun onResume() {
        super.onResume()
        videoView?.setStartAfterPrepared(true)
    }

    override fun showPlaybackInfo(url: String?, videoName: String?, fileSize: Int) {
        super.showPlaybackInfo(url, videoName, fileSize)
        // Background playback is resumed each time playback info is shown, after the base class
        // has handled the info.
        resumeBackgroundPlay()
    }

    companion object {
        /**
         * 创建Fragment
         */
        fun newInstance(args: Bundle): KltOfflineVideoFragment {
            return KltOfflineVideoFragment().apply {
                arguments = args
            }
        }
    }
}
