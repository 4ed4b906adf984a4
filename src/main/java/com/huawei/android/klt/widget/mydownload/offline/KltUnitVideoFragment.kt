/*
 * Extends the EDX video fragment with a custom top bar that holds a title and a back button, and
 * supplies a KltUnitVideoPresenter as its presenter. The top bar view and the presenter are each
 * created lazily once and then reused, so createPresenter and getPresenter return the same
 * instance. initVideoView binds the top bar before the base setup, reads the audio flag and the
 * title from the arguments, and installs the bar as the player's custom title. The bar's title and
 * back button show only in full screen and are hidden again on exit.
 */
package com.huawei.android.klt.widget.mydownload.offline

import android.os.Bundle
import android.view.View
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.custom.KltToast
import com.huawei.android.klt.widget.databinding.HostTopBarUnitBinding
import com.huawei.android.klt.widget.mydownload.contract.UnitVideoContract
import com.huawei.android.klt.widget.mydownload.presenter.KltEdxVideoPresenter
import com.huawei.android.klt.widget.mydownload.presenter.KltUnitVideoPresenter
import com.huawei.android.klt.widget.mydownload.utils.isTrue

/**
 * @desc：视频播放页面 VideoPlayer
 */
open class KltUnitVideoFragment : KltEdxVideoFragment(), UnitVideoContract {

    private var topBarBinding: HostTopBarUnitBinding? = null

    private var audioEnabled: Boolean = false

    /**
     * Inflated once without a parent on first access; the same view backs topBarBinding and the
     * player's custom title.
     */
    private val topBarViewLazy = lazy {
        createTopBarView()
    }

    /**
     * Lazy, so the base class's createPresenter call and later getPresenter calls share one
     * presenter.
     */
    private val presenterLazy = lazy {
        createUnitPresenter()
    }

    private fun createUnitPresenter(): KltUnitVideoPresenter {
        return KltUnitVideoPresenter(this)
    }

    fun getPresenter(): KltUnitVideoPresenter {
        return presenterLazy.value
    }


    private fun createTopBarView(): View {
        return View.inflate(this.context, R.layout.host_top_bar_unit, null)
    }

    fun getTopBarView(): View {
        return topBarViewLazy.value
    }

    open fun setTopBarVisibility(visibility: Int) {
        // Does nothing before initVideoView binds the bar or after onDestroyView clears it.
        topBarBinding?.apply {
            title.visibility = visibility
            back.visibility = visibility
        }
    }

    override fun onDownloadSuccess() {
        KltToast.makeText(context, getString(R.string.host_video_downoad_success)).show()
    }

    override fun showCountdownTip(remainingTime: Int) {
        // Skips the base countdown tip when the play-end view reports setRightButtonCountDown as
        // true; a missing view or flag lets the tip show.
        if (!isTrue(videoView?.playEndView?.setRightButtonCountDown)) {
            super.showCountdownTip(remainingTime)
        }
    }

    override fun initVideoView(view: View) {
        // Bound before super.initVideoView, so topBarBinding is already set while the base setup
        // runs.
        topBarBinding = HostTopBarUnitBinding.bind(getTopBarView())
        super.initVideoView(view)
        arguments?.apply {
            // audioEnabled changes only when the key is present; otherwise it keeps its false
            // default.
            if (isTrue(containsKey("is_audio_enable"))) {
                audioEnabled = isTrue(getBoolean("is_audio_enable"))
            }
        }
        videoView?.apply {
            mediaControlView?.setAlwaysShowTitle(true)
        }
        val videoTitle = arguments?.getString("videoTitle")
        topBarBinding?.title?.text = videoTitle
        topBarBinding?.back?.setOnClickListener {
            getTitleListener()?.onLeftBtnClick(it)
        }
        videoView?.setCustomTitle(getTopBarView())
    }

    override fun onFullScreenChanged() {
        super.onFullScreenChanged()
    }

    override fun enterFullScreen() {
        super.enterFullScreen()
        setTopBarVisibility(View.VISIBLE)
    }

    override fun exitFullScreen() {
        super.exitFullScreen()
        setTopBarVisibility(View.GONE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setTopBarVisibility does nothing until the next initVideoView binds the
        // lazily kept top bar view again.
        topBarBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createPresenter(): KltEdxVideoPresenter {
        return getPresenter()
    }

    companion object
}
