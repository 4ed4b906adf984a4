/*
 * Rearranges the player controls between a fullscreen and a windowed layout. It rewrites the
 * ConstraintLayout params of the play toggle, the time texts and the time bar, and switches which
 * of two view groups, plus the next, speed and fullscreen views, is visible. The layout follows
 * the inherited isFullScreen flag: enterFullScreen and exitFullScreen set it and then call
 * updateFullScreenIcon, which here runs updateLayout. showMaskBottom and hideControls extend the
 * base versions so that the group for the current mode appears and disappears with the other
 * controls.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.updateLayoutParams
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultTimeBar
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.utils.gone
import com.huawei.android.klt.widget.mydownload.utils.visible

@UnstableApi
class KltLmsMediaControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KltMediaControlView(context, attrs, defStyleAttr) {

    // 新增LMS专用视图
    private val playToggleLayout: FrameLayout? =
        findViewById(com.huawei.android.klt.widget.R.id.rlt_play_pause)
    private val speedControlLayout: LinearLayoutCompat? =
        findViewById(com.huawei.android.klt.widget.R.id.llt_speed_audibility)
    private val totalDurationTextView: TextView? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_duration)
    private val currentPositionTextView: TextView? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_position)
    private val timeProgressBar: DefaultTimeBar? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_progress)
    /**
     * These groups switch the landscape-only and portrait-only views together: each apply method
     * hides the other mode's group, and showMaskBottom shows the current one.
     */
    private val landscapeControlsGroup: Group? =
        findViewById(com.huawei.android.klt.widget.R.id.group_landscape)
    private val portraitControlsGroup: Group? =
        findViewById(com.huawei.android.klt.widget.R.id.group_portrait)

    /**
     * This must stay below the property declarations, because Kotlin runs initializers and init
     * blocks in order and the views would still be null here otherwise; isFullScreen starts false,
     * so the portrait arrangement is applied first.
     */
    init {
        // 初始化布局（横屏/竖屏切换）
        updateLayout()
    }

    override fun showMaskBottom() {
        super.showMaskBottom()
        // No group is shown while the screen is locked; unlike the base mask, this check does not
        // depend on showMaskBottomView.
        if (!lockCurScreen) {
            // 横屏选择
            if (isFullScreen) {
                landscapeControlsGroup?.visibility = View.VISIBLE
            } else {
                // 竖屏显示
                portraitControlsGroup?.visibility = View.VISIBLE
            }
        }
    }

    override fun updateFullScreenIcon(isFullScreen: Boolean) {
        // The parameter is ignored and the base icon change does not run; updateLayout reads
        // isFullScreen, so callers must set that field first, as enterFullScreen and
        // exitFullScreen do.
        updateLayout()
    }

    /**
     * 全屏/半屏自动调整布局
     */
    fun updateLayout() {
        // Any visibility these methods give navigationNext is re-evaluated by the base show(),
        // which hides it unless the view is fullscreen, setShowNavigation(true) was called and the
        // screen is unlocked.
        if (isFullScreen) applyLandscapeLayout() else applyPortraitLayout()
    }

    /**
     * 横屏布局调整
     */
    fun applyLandscapeLayout() {
        // 调整播放暂停按钮位置
        playToggleLayout?.let { layout ->
            layout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = resources.getDimensionPixelSize(R.dimen.host_20dp)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.host_16dp)
            }
        }

        // 调整duration约束
        totalDurationTextView?.let { durationView ->
            durationView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // -1 is ConstraintLayout's UNSET value; clearing endToStart before setting
                // endToEnd keeps both end constraints from applying at once, and portrait does the
                // reverse.
                endToStart = -1
                endToEnd = com.huawei.android.klt.widget.R.id.llt_speed_audibility // 右对齐到速度控件
            }
        }

// 调整position约束
        currentPositionTextView?.let { positionView ->
            positionView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToEnd = -1
                startToStart = com.huawei.android.klt.widget.R.id.rlt_play_pause
            }
        }

// 调整timebar约束
        timeProgressBar?.let { timeBar ->
            timeBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The time bar is no longer centred on the play toggle; it is moved above the
                // toggle with a bottom margin.
                topToTop = -1
                bottomToBottom = -1
                bottomToTop = com.huawei.android.klt.widget.R.id.rlt_play_pause // 底部对齐到播放按钮顶部
                bottomMargin = resources.getDimensionPixelSize(R.dimen.host_8dp)
            }
        }


        // 隐藏竖屏视图
        portraitControlsGroup?.gone()

        // 显示下一个按钮
        navigationNext?.visible()

        // 显示速度与音频按钮
        speedControlLayout?.visible()

        // 隐藏全屏按钮
        exoFullScreen?.gone()
    }

    /**
     * 竖屏布局调整
     */
    fun applyPortraitLayout() {
        // 调整播放暂停按钮位置
        playToggleLayout?.let { layout ->
            layout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = resources.getDimensionPixelSize(R.dimen.host_8dp)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.host_8dp)
            }
        }
// 重建duration约束
        totalDurationTextView?.let { durationView ->
            durationView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = -1
                endToStart = com.huawei.android.klt.widget.R.id.exo_full_screen // 左对齐到全屏按钮
            }
        }

// 重建position约束
        currentPositionTextView?.let { positionView ->
            positionView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToEnd = com.huawei.android.klt.widget.R.id.rlt_play_pause
                startToStart = -1
            }
        }

// 重建timebar约束
        timeProgressBar?.let { timeBar ->
            timeBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Anchoring both top and bottom to the play toggle centres the time bar on it;
                // bottomToTop is cleared and the margin reset to undo the landscape placement.
                topToTop = com.huawei.android.klt.widget.R.id.rlt_play_pause // 顶部对齐到播放按钮顶部
                bottomToBottom = com.huawei.android.klt.widget.R.id.rlt_play_pause
                bottomToTop = -1
                bottomMargin = 0
            }
        }


        // 隐藏横屏视图
        landscapeControlsGroup?.gone()

        // 隐藏下一个按钮
        navigationNext?.gone()

        // 隐藏速度与音频按钮
        speedControlLayout?.gone()

        // 显示全屏按钮
        exoFullScreen?.visible()

    }

    override fun hideControls() {
        super.hideControls()
        if (isFullScreen) {
            // Only the current mode's group needs hiding, because that mode's apply method already
            // set the other group to gone.
            landscapeControlsGroup?.visibility = View.GONE
        } else {
            portraitControlsGroup?.visibility = View.GONE
        }
    }

}
