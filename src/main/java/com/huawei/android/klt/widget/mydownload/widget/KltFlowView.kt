/*
 * Full-frame overlay inflated from a layout and hidden at construction, with a button that invokes
 * onAllowUseFlowClick. show and hide keep a separate visible flag in step with the view's
 * visibility. Reading the view property records that the overlay was requested, and
 * viewLayoutParams centres it in a RelativeLayout.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.contract.IView

class KltFlowView : FrameLayout, IView {

    /**
     * Changed only by show and hide; setting visibility directly leaves it stale.
     */
    private var flowVisible: Boolean = false
    /**
     * Set by the first read of view and never cleared.
     */
    private var viewRequested = false
    // Callback when user chooses to allow using cellular data
    var onAllowUseFlowClick: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.host_layout_video_flow, this)
        bindClicks()
        // Starts hidden until show is called.
        hide()
    }

    fun hide() {
        flowVisible = false
        visibility = GONE
    }

    private fun bindClicks() {
        findViewById<TextView>(R.id.tvwPlayWithDataFlow)?.setOnClickListener {
            onAllowUseFlowClick?.invoke()
        }
        // The empty listener makes the overlay clickable, so taps are consumed instead of reaching
        // the views beneath.
        setOnClickListener {
            // Consume clicks on the overlay
        }
    }

    fun isViewRequested(): Boolean = viewRequested

    override val view: View get() {
        viewRequested = true
        return this
    }

    /**
     * Returns new centred WRAP_CONTENT params on each read.
     */
    override val viewLayoutParams: RelativeLayout.LayoutParams get() {
        return RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    }

    fun isFlowVisible(): Boolean {
        return flowVisible
    }

    fun show() {
        visibility = VISIBLE
        flowVisible = true
    }
}
