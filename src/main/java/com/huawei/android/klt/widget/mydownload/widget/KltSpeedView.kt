/*
 * Shows a playback-speed picker with five fixed rates and a switch, fading in and out and hiding
 * itself a few seconds after it appears. A radio click maps the button id to its index in
 * speedButtonIds, reads the rate at the same index in speedValues and passes rate and label to
 * onSpeedSelect, while the switch reports to speedSwitchListener. show fades in over 500 ms; after
 * a further 3000 ms hideRunnable sends message 0 to HideHandler, which calls hide for a 500 ms
 * fade-out ending in GONE. cancelHide breaks that chain whenever show, hide or detaching starts
 * over.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.contract.IView
import com.huawei.android.klt.widget.mydownload.offline.manager.KltVideoSpeedManager
import com.huawei.android.klt.widget.mydownload.utils.dp
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

/**
 * 倍速View
 */
class KltSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IView {

    /**
     * Receives the switch view and its new state; it is still null while init runs, so the first
     * setSpeedSwitch call cannot reach outside code.
     */
    var speedSwitchListener: ((View, Boolean) -> Unit)? = null
    private var guidelineLeft: Guideline? = null
    private var guidelineRight: Guideline? = null
    private var globalSettingSwitch: KltSwitchButton? = null
    private var speedRadioGroup: RadioGroup? = null
    private var globalSettingLabel: TextView? = null

    /**
     * Turns true the first time the view property is read and is never reset.
     */
    private var viewInitialized: Boolean = false
    var onSpeedSelect: ((Float, String) -> Unit)? = null

    /**
     * speedValues and speedButtonIds are parallel: slot i of one belongs to slot i of the other,
     * so both must keep five entries in the same order.
     */
    private val speedValues = FloatArray(5)
    private val speedButtonIds = IntArray(5)

    private val hideHandler by lazy {
        HideHandler(WeakReference(this))
    }

    /**
     * The same lazily built instance must be used for posting and for removeCallbacks in
     * cancelHide, or a pending hide could not be found and dropped.
     */
    private val hideRunnable by lazy {
        Runnable {
            hideHandler.sendEmptyMessage(0)
        }
    }

    class HideHandler(private val reference: WeakReference<KltSpeedView>) :
        Handler(Looper.getMainLooper()) {
        /**
         * Only message 0 is acted on; once the view has been collected, get() yields null and
         * nothing happens.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            reference.get()?.let {
                when (msg.what) {
                    0 -> {
                        it.hide()
                    }
                }
            }
        }
    }

    /**
     * Order matters: the layout must be inflated before initViews looks views up, and the id table
     * filled before bindListeners walks it, since unfilled slots hold 0 and would match no button.
     * The switch starts in the state KltVideoSpeedManager reports for this context.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.host_layout_speed_setting, this)
        initViews()
        initSpeedValues()
        bindListeners()
        setVisibility(GONE)
        setSpeedSwitch(KltVideoSpeedManager.isSpeedSwitchEnabled(context))
    }

    /**
     * 初始化速度相关数据
     */
    fun initSpeedValues() {
        speedValues[0] = 0.75f
        speedValues[1] = 1.0f
        speedValues[2] = 1.25f
        speedValues[3] = 1.5f
        speedValues[4] = 2.0f

        speedButtonIds[0] = R.id.rb_speed_1
        speedButtonIds[1] = R.id.rb_speed_2
        speedButtonIds[2] = R.id.rb_speed_3
        speedButtonIds[3] = R.id.rb_speed_4
        speedButtonIds[4] = R.id.rb_speed_5
    }

    private fun cancelHide() {
        animate().cancel()
        hideHandler.removeCallbacks(hideRunnable)
    }

    private fun bindListeners() {
        // 为每个RadioButton单独设置点击监听
        speedButtonIds.forEach { radioButtonId ->
            findViewById<RadioButton?>(radioButtonId)?.setOnClickListener {
                // For 1.25f the label is "1.25X"; whole rates keep their decimal, e.g. "1.0X".
                val index = indexOfButton(it.id)
                val speed = speedValues[index]
                onSpeedSelect?.invoke(speed, "${speed}X")
            }
        }

        // 全局速度设置开关
        globalSettingSwitch?.setOnCheckedChangeListener { switchButton, isOpen ->
            speedSwitchListener?.invoke(switchButton!!, isOpen)
        }
    }

    /**
     * Linear search over the five ids; an unknown id falls back to 0, the 0.75 slot.
     */
    fun indexOfButton(buttonId: Int): Int {
        speedButtonIds.forEachIndexed { index, id ->
            if (id == buttonId) {
                return index
            }
        }
        return 0
    }

    /**
     * Exact float comparison: indexOfSpeed(1.5f) is 3, while a rate not in the table, such as 3f,
     * gives 0, and setSpeed then checks the 0.75 button.
     */
    fun indexOfSpeed(speed: Float): Int {
        speedValues.forEachIndexed { index, value ->
            if (value == speed) {
                return index
            }
        }
        return 0
    }

    private fun initViews() {
        guidelineLeft = findViewById(R.id.guideline_left)
        guidelineRight = findViewById(R.id.guideline_right)
        globalSettingSwitch = findViewById(R.id.switch_btn)
        speedRadioGroup = findViewById(R.id.rgp_multiple_speed)
        globalSettingLabel = findViewById(R.id.global_setting_label)
    }

    /**
     * 隐藏view
     */
    fun hide() {
        cancelHide()
        // The listener set here replaces the one set by show, so ending this fade sets GONE
        // instead of scheduling another hide.
        animate().setDuration(500)
            .alpha(0F).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = GONE
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelHide()
    }

    fun isViewInitialized(): Boolean {
        return viewInitialized
    }

    /**
     * Reading this getter has a side effect: it marks the view as initialized for
     * isViewInitialized.
     */
    override val view: View
        get() {
            viewInitialized = true
            return this
        }

    override val viewLayoutParams: RelativeLayout.LayoutParams
        get() {
            val layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            return layoutParams
        }

    /***设置全局设置是否显示[visibility]*/
    fun setGlobalSettingVisibility(visibility: Boolean) {
        globalSettingSwitch?.visibility = if (visibility) View.VISIBLE else View.GONE
        globalSettingLabel?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /***设置速度[speed]*/
    fun setSpeed(speed: Float) {
        val index = indexOfSpeed(speed)
        if (index in speedValues.indices) {
            // Clearing first means checking the button that is already checked still passes
            // through a change.
            speedRadioGroup?.clearCheck()
            speedRadioGroup?.check(speedButtonIds[index])
        }
    }

    /***设置全局速度开关[on]*/
    fun setSpeedSwitch(on: Boolean) {
        globalSettingSwitch?.setChecked(on)
    }

    /***展示view*/

    fun show() {
        cancelHide()
        // Alpha is reset before becoming VISIBLE so the fade-in always starts from transparent,
        // even when a fade-out was cut off midway.
        alpha = 0F
        setVisibility(View.VISIBLE)
        animate().alpha(1F).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The auto-hide is scheduled only after the fade-in ends, so the view stays fully
                // shown for 3000 ms before fading out.
                hideHandler.postDelayed(hideRunnable, 3000)
            }
        })
    }

    /**
     * 设置遮罩横竖向位置[isLandScape]
     */
    fun updateGuidelines(isLandScape: Boolean) {
        if (isLandScape) {
            // 横向状态：调整Guideline位置
            guidelineLeft?.setGuidelinePercent(-1F)
            guidelineRight?.setGuidelinePercent(-1F)
            guidelineLeft?.setGuidelineBegin(30.dp)
            guidelineRight?.setGuidelineEnd(30.dp)
        } else {
            // 竖向状态：调整Guideline位置
            guidelineLeft?.setGuidelinePercent(-1F)
            guidelineRight?.setGuidelinePercent(-1F)
            guidelineLeft?.setGuidelineBegin(25.dp)
            guidelineRight?.setGuidelineEnd(25.dp)
        }
    }

    companion object {
    }

}
