/*
 * End-of-playback overlay with back, restart and right-side buttons that forward taps to an
 * IPlayEndListener. show makes it visible and may start a once-per-second countdown on the right
 * button; hide makes it GONE and resets the count to 5. The countdown is a loop: refreshCountDown
 * updates the label and posts runnable after one second, runnable decrements countDownSeconds and
 * sends message 0, and DownCountHandler calls refreshCountDown again until the count reaches zero
 * and onReplay fires. Pending countdown work is cancelled on show, on hide and when the view is
 * detached from the window.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.contract.IPlayEndListener
import com.huawei.android.klt.widget.mydownload.contract.IView
import java.lang.ref.WeakReference

@SuppressLint("SetTextI18n")
class KltPlayEndView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IView {

    private var backButton: ImageView? = null
    private var restartText: TextView? = null
    private var rightButton: TextView? = null
    private var rootLayout: ConstraintLayout? = null
    /**
     * Set the first time view is read and reported by isViewFetched.
     */
    private var viewFetched = false

    var playEndListener: IPlayEndListener? = null

    // 后退按钮是否显示
    private var backButtonShown = false

    /**
     * 右侧按钮文字是否支持倒计时,比如下一集按钮
     */
    var setRightButtonCountDown = false

    /**
     * 右侧按钮是否显示
     */
    var showRightButtonView = true
        set(value) {
            // The setter applies visibility immediately, and resetCountDown reapplies it from this
            // field later.
            field = value
            rightButton?.visibility = if (field) View.VISIBLE else View.GONE
        }

    // 倒计时秒数
    private var countDownSeconds = 5
    /**
     * Base label for the right button, read from the inflated layout text in init; the countdown
     * suffix is appended to it.
     */
    private var rightButtonText: String? = null

    /**
     * The handler holds this view only through a WeakReference and runs on the main looper, so a
     * queued tick does not keep a discarded view alive and refreshCountDown runs on the UI thread.
     */
    private val handler by lazy { DownCountHandler(WeakReference(this)) }
    private val runnable by lazy {
        Runnable {
            // The count is decremented before message 0 is sent, so the next refreshCountDown sees
            // the new value.
            countDownSeconds -= 1
            handler.sendEmptyMessage(0)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.host_layout_video_play_end_view, this)
        backButton = findViewById(R.id.img_back)
        restartText = findViewById(R.id.tvw_restart)
        rightButton = findViewById(R.id.tvw_open_video_list)
        rootLayout = findViewById(R.id.play_end_root)

        rightButtonText = rightButton?.text?.toString()

        setClickListeners()

        hide()
    }

    /**
     * Restart text calls onNextVideo, the right button calls onReplay and back calls onEnd; the
     * root touch listener returns true so touches do not reach views beneath the overlay.
     */
    private fun setClickListeners() {
        restartText?.setOnClickListener {
            playEndListener?.onNextVideo()
        }

        rightButton?.setOnClickListener {
            playEndListener?.onReplay()
        }

        backButton?.setOnClickListener {
            playEndListener?.onEnd()
        }

        // 消费触摸事件
        rootLayout?.setOnTouchListener { _, _ -> true }
    }

    /**
     * Sets the count the next show starts from; hide resets it to 5, so it has to be set after any
     * hide.
     */
    internal fun setCountDownDelay(delay: Int) {
        countDownSeconds = delay
    }

    fun getCountDownDelay(): Int {
        return countDownSeconds
    }

    override val view: View get() {
        viewFetched = true
        return this
    }

    override val viewLayoutParams: RelativeLayout.LayoutParams
        get() = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }

    private fun cancelCountDown() {
        // Both are removed, message 0 if a tick already fired and the runnable if its one-second
        // delay is still pending; leaving either would let a second loop run and count down twice
        // as fast.
        handler.removeMessages(0)
        handler.removeCallbacks(runnable)
    }

    /**
     * Stops without counting when the right button is hidden or the countdown is off. Starting
     * from 5, the label reads "label 5s", then 4s, 3s, 2s and 1s at one-second steps; on the fifth
     * tick the count is 0, the plain label returns and onReplay fires about five seconds after
     * show.
     */
    private fun refreshCountDown() {
        if (!showRightButtonView) {
            cancelCountDown()
            return
        }
        if (!setRightButtonCountDown) {
            cancelCountDown()
            return
        }
        updateRightButtonText()
        if (countDownSeconds < 1) {
            cancelCountDown()
            playEndListener?.onReplay()
        } else {
            handler.postDelayed(runnable, 1000L)
        }
    }

    internal fun updateRightButtonText() {
        // At zero or below, or with the countdown off, only the base label is shown.
        if (setRightButtonCountDown && countDownSeconds > 0) {
            rightButton?.text = "$rightButtonText ${countDownSeconds}s"
        } else {
            rightButton?.text = "$rightButtonText"
        }
    }

    internal fun showBackButton() {
        backButtonShown = true
        backButton?.visibility = View.VISIBLE
    }

    internal fun hideBackButton() {
        backButtonShown = false
        backButton?.visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE;
        // Cancelling first keeps repeated show calls from stacking loops; the count carries on
        // from its current value, which hide resets.
        cancelCountDown()
        refreshCountDown()
    }

    internal fun resetCountDown() {
        cancelCountDown()
        rightButton?.visibility = if (showRightButtonView) View.VISIBLE else View.GONE
        countDownSeconds = 5
        updateRightButtonText()
    }

    fun hide() {
        visibility = View.GONE;
        resetCountDown()
    }

    fun isViewFetched() = viewFetched

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop so no tick runs after the view leaves the window.
        cancelCountDown()
    }

    fun setRightButtonText(@StringRes resId: Int) {
        // Replaces the base label used with the countdown suffix and shows it without a count
        // until the next refresh.
        rightButtonText = context.getString(resId)
        rightButton?.text = rightButtonText
    }

    class DownCountHandler(private val ownerRef: WeakReference<KltPlayEndView>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message 0 is handled; a cleared reference means the view is gone, and the tick
            // is dropped.
            if (msg.what == 0) {
                ownerRef.get()?.refreshCountDown()
            }
        }
    }
}
