/*
 * Player control overlay that inflates its layout, wires three buttons to an IControlViewListener,
 * and starts hidden. Callers switch it with show and hide, mark the first and last video to hide
 * and disable the previous and next buttons, and pass play state to setPlayerState to swap the
 * centre button's icon. Reading view marks the control as attached, which isViewAttached reports.
 * While locked is set, hideIfLocked strips the centre button, the time text and the background.
 * The centre button's click and setPlayerState both go through hideIfLocked, and setPlayerState
 * then skips its icon change.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.contract.IView
import com.huawei.android.klt.widget.mydownload.listener.IControlViewListener

class KltPlayControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IView {

    /**
     * Views are looked up once in findViews and kept nullable, so every later access is a safe
     * call that does nothing if an id is absent from the layout.
     */
    private var replayButton: ImageView? = null
    private var prevButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var timeView: TextView? = null
    private var controlListener: IControlViewListener? = null
    private var viewAttached = false
    private var locked = false

    /**
     * Order matters: the layout must be inflated before findViews, listeners need the found views,
     * and hide leaves the overlay GONE until show is called.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.host_layout_control_view, this)
        findViews()
        setClickListeners()
        hide()
    }

    private fun findViews() {
        replayButton = findViewById(R.id.imgReplay)
        prevButton = findViewById(R.id.imgPrev)
        nextButton = findViewById(R.id.imgNext)
        timeView = findViewById(R.id.video_time)

        // Both navigation buttons start invisible and unclickable until the caller reports that a
        // previous or next item exists.
        setIsFirstVideo(true)
        setIsLastVideo(true)
    }

    private fun setClickListeners() {
        replayButton?.setOnClickListener {
            // 点击播放/暂停按钮,hide控制按钮
            controlListener?.onControlsToggled()
            hideIfLocked()
        }

        // The previous button calls onControlsHidden and the next button calls onControlsShown on
        // the listener.
        prevButton?.setOnClickListener {
            controlListener?.onControlsHidden()
        }

        nextButton?.setOnClickListener {
            controlListener?.onControlsShown()
        }

    }

    /**
     * Reading this property has a side effect: it sets viewAttached, which then stays true.
     */
    override val view: View? get() {
        viewAttached = true
        return this
    }

    override val viewLayoutParams: RelativeLayout.LayoutParams?
        get() = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }

    fun isViewAttached() = viewAttached

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun setControlListener(listener: IControlViewListener?) {
        controlListener = listener
    }

    fun setIsFirstVideo(isFirst: Boolean) {
        if (isFirst) {
            // INVISIBLE rather than GONE keeps the button's space, so the other buttons do not
            // shift.
            prevButton?.visibility = INVISIBLE
            prevButton?.isClickable = false
        } else {
            prevButton?.visibility = VISIBLE
            prevButton?.isClickable = true
        }
    }

    fun setIsLastVideo(isLast: Boolean) {
        if (isLast) {
            nextButton?.visibility = INVISIBLE
            nextButton?.isClickable = false
        } else {
            nextButton?.visibility = VISIBLE
            nextButton?.isClickable = true
        }
    }

    fun setPlayerState(playing: Boolean) {
        // When locked, the overlay is stripped and the icon is left unchanged; otherwise playing
        // picks the playx icon and paused picks the pause icon.
        if (hideIfLocked()) return
        if (playing) {
            replayButton?.setImageResource(R.drawable.host_icon_micro_video_playx)
        } else {
            replayButton?.setImageResource(R.drawable.host_icon_micro_video_pause)
        }
    }

    /**
     * Returns whether the view is locked so callers can stop early; the transparent background
     * keeps the rest of the overlay from showing.
     */
    private fun hideIfLocked(): Boolean {
        if (locked) {
            replayButton?.visibility = GONE
            setBackgroundColor(ContextCompat.getColor(context, com.huawei.android.klt.core.R.color.host_transparent))
            if (timeView?.visibility == VISIBLE) {
                timeView?.visibility = GONE
            }
            return true
        }
        return false
    }
}
