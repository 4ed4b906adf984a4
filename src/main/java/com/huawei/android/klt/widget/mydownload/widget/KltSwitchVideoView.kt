/*
 * Adds full-screen handling to the control video view by tying it to the host activity's
 * orientation manager. toggleFullScreen only locks the screen to portrait or landscape, while
 * enterFullScreen and exitFullScreen set mIfCurrentIsFullscreen, update mediaControlView and then
 * call the subclass hooks onEnterFullScreen and onExitFullScreen. Lock changes are forwarded to
 * the same manager, and orientation sensing is switched on or off from setStateAndUi.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.huawei.android.klt.widget.mydownload.contract.IOrientContract
import com.huawei.android.klt.widget.mydownload.manager.KltCommonOrientationManager
import com.huawei.android.klt.widget.mydownload.utils.VideoUtils
import kotlin.jvm.JvmOverloads

/**
 * 多功能切换视频播放器视图,专为支持多功能切换的视频播放场景设计的高级视频播放组件
 */
abstract class KltSwitchVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KltControlVideoView(
    context, attrs, defStyleAttr
) {
    var mIfCurrentIsFullscreen = false
    abstract fun onEnterFullScreen()
    abstract fun onExitFullScreen()
    /**
     * A lock held by the orientation manager is passed to the control view before it switches, so
     * the full-screen controls start locked.
     */
    open fun enterFullScreen() {
        // 锁定状态更新
        val kltCommonOrientationManager: KltCommonOrientationManager?
        kltCommonOrientationManager = orientationManagerKlt
        if (kltCommonOrientationManager != null && kltCommonOrientationManager.isLocked) {
            mediaControlView?.setIsLocked(true)
        }
        mIfCurrentIsFullscreen = true
        mediaControlView?.enterFullScreen()
        mediaControlView?.hide()
        onEnterFullScreen()
    }

    open fun exitFullScreen() {
        mIfCurrentIsFullscreen = false
        mediaControlView?.exitFullScreen()
        mediaControlView?.hide()
        onExitFullScreen()
    }

    override fun isFullScreenMode(): Boolean = mIfCurrentIsFullscreen

    /**
     * 设置横竖向监听
     */
    private fun setOrientEnable(enable: Boolean) {
        // Acts only when activityContext implements IOrientContract and provides a manager;
        // otherwise nothing happens.
        when (activityContext) {
            is IOrientContract -> {
                (activityContext as IOrientContract).orientationManager?.let {
                    if (enable) {
                        it.enable()
                    } else {
                        it.disable()
                    }
                }
            }
        }
    }

    /***获取横竖屏管理器*/
    val orientationManagerKlt: KltCommonOrientationManager?
        get() {
            // Looks up the activity behind context on every read; null when there is none or it
            // does not implement IOrientContract.
            val activity: Activity? = VideoUtils.getActivity(context)
            if (activity is com.huawei.android.klt.widget.mydownload.contract.IOrientContract) {
                val iBaseOrientContract = activity as com.huawei.android.klt.widget.mydownload.contract.IOrientContract
                return iBaseOrientContract.orientationManager
            }
            return null
        }


    override fun onLockChanged(lock: Boolean) {
        super.onLockChanged(lock)
        val kltCommonOrientationManager: KltCommonOrientationManager?
        val activity: Activity? = VideoUtils.getActivity(context)
        if (activity is com.huawei.android.klt.widget.mydownload.contract.IOrientContract) {
            val iBaseOrientContract = activity as com.huawei.android.klt.widget.mydownload.contract.IOrientContract
            kltCommonOrientationManager = iBaseOrientContract.orientationManager
            if (kltCommonOrientationManager != null) {
                // Keeps the orientation manager's lock in step with the control's lock after the
                // parent class has handled the change.
                kltCommonOrientationManager.setLocked(lock)
            }
        }
    }

    override fun toggleFullScreen() {
        // 切换横竖屏
        val kltCommonOrientationManager: KltCommonOrientationManager?
        kltCommonOrientationManager = orientationManagerKlt
        // Leaving full screen locks portrait and entering locks landscape; mIfCurrentIsFullscreen
        // is not changed here but in enterFullScreen and exitFullScreen.
        if (mIfCurrentIsFullscreen) {
            kltCommonOrientationManager?.lockPortrait()
        } else {
            kltCommonOrientationManager?.lockLandscape()
        }
    }

    override fun setStateAndUi(playState: Int) {
        super.setStateAndUi(playState)
        // State 2 turns orientation sensing on after a 500 ms delay; every other state turns it
        // off at once.
        if (playState == 2) {
            postDelayed({
                setOrientEnable(true)
            }, 500)
        } else {
            setOrientEnable(false)
        }

    }

    override fun onNextClick() {
        // In full screen this returns to portrait; otherwise it closes the host activity when
        // activityContext is one.
        if (mIfCurrentIsFullscreen) {
            toggleFullScreen()
        } else {
            when (activityContext) {
                is Activity -> {
                    (activityContext as Activity).finish()
                }
            }
        }

    }
}
