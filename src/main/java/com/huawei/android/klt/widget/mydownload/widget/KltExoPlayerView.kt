/*
 * PlayerView subclass that finds its buffering and artwork child views after inflation and lets
 * callers hide buffering or show the artwork. Its onTouchEvent returns false, so touches go on to
 * the parent view.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.media3.ui.PlayerView
import com.huawei.android.klt.widget.R

/**
 * PlayerView that ignores touches and can toggle its artwork and buffering views.
 */
class KltExoPlayerView : PlayerView {

    var bufferingView: View? = null
    var artworkView: View? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Either view is null when the layout lacks the id, and the helpers below then do nothing.
        bufferingView = findViewById(R.id.exo_buffering)
        artworkView = findViewById(R.id.exo_artwork)
    }

    fun hideBuffering() {
        bufferingView?.visibility = GONE
    }

    fun showArtwork() {
        artworkView?.visibility = VISIBLE
    }

    /**
     * Returning false leaves gesture handling to the containing KltControlVideoView.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ignore all touch input
        return false
    }
}
