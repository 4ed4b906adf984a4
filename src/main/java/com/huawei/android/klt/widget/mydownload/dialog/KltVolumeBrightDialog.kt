/*
 * An overlay for gesture-driven volume and screen-brightness changes that shows the level on a
 * 16-star rating bar. showAt must run first: it finds the views, reads the music stream's maximum
 * volume and derives the per-star scales. adjustBrightness and adjustVolume take a vertical drag
 * amount and capture the starting level on their first call. Each then sets the new level to start
 * plus twice the delta, clamped to its valid range.
 */
package com.huawei.android.klt.widget.mydownload.dialog

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.huawei.android.klt.widget.R
import kotlin.math.roundToInt

class KltVolumeBrightDialog(mContext: Context) : KltBaseVideoDialog(mContext) {
    private val context: Context = mContext
    private var infoText: TextView? = null
    private var operationIcon: ImageView? = null
    private var ratingBar: RatingBar? = null

    private var maxVolume = 0
    private var audioManager: AudioManager? = null
    /**
     * Captured on the first adjustBrightness call and kept for this dialog's lifetime; -1 means
     * not yet captured.
     */
    private var startBrightness = -1f
    /**
     * Volume units per star; for example, a max volume of 15 gives 15/16 = 0.9375.
     */
    private var volumeRatio = 0f
    /**
     * Captured on the first adjustVolume call and kept afterwards; -1 means not yet captured.
     */
    private var startVolume = -1
    /**
     * Brightness per star: 1/16 = 0.0625, since brightness runs from 0 to 1.
     */
    private var brightnessStep = 0f

    override val layoutId: Int
        get() = R.layout.host_layout_video_volum_bright

    override fun showAt(width: Int, height: Int, location: IntArray, fullScreen: Boolean) {
        super.showAt(width, height, location, fullScreen)
        infoText = contentView?.findViewById(R.id.tvwConfigFlag)
        operationIcon = contentView?.findViewById(R.id.operation_bg)
        ratingBar = contentView?.findViewById(R.id.ratingBar)
        ratingBar?.numStars = MAX_STARS
        ratingBar?.stepSize = 1f

        // maxVolume is read once here, so adjustVolume clamps against the value at show time.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0

        volumeRatio = maxVolume.toFloat() / MAX_STARS
        brightnessStep = 1f / MAX_STARS
    }

    fun adjustBrightness(deltaY: Float) {
        // Brightness is set through the activity's window, so for any other context this does
        // nothing.
        if (context !is Activity) return
        val win = context.getWindow()
        if (startBrightness < 0) {
            startBrightness = win.attributes.screenBrightness
            // A window value of 0 or below, which includes the negative "follow system" default,
            // starts from 0.5 instead.
            if (startBrightness <= 0.00f) {
                startBrightness = 0.50f
            }

            // Keeps a small positive start value from being below the 0.01 floor used for the
            // result.
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f
            }
        }
        infoText?.text = context.resources.getString(R.string.host_brightness)
        operationIcon?.setImageResource(R.drawable.host_icon_bri)
        val attributes = win.attributes
        // The delta is doubled: a start of 0.5 with a deltaY of 0.1 gives 0.7, and results are
        // clamped to 0.01..1.0.
        attributes.screenBrightness = startBrightness + deltaY * 2
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f
        }
        win.attributes = attributes
        // The star count is brightness divided by 1/16; for example, 0.7 gives 11.2, which rounds
        // to 11.
        ratingBar?.rating = (attributes.screenBrightness / brightnessStep).roundToInt().toFloat()
    }

    fun adjustVolume(deltaY: Float) {
        if (startVolume == -1) {
            // A missing AudioManager or a negative reading starts from volume 0.
            startVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?:0
            if (startVolume < 0) startVolume = 0
        }
        infoText?.text = context.resources.getString(R.string.host_volume)
        // For example, with a max of 15, a start of 5 and a deltaY of 0.25, 2*0.25*15 = 7.5
        // truncates to 7, giving 12.
        var index: Int =
            (2 * deltaY * maxVolume).toInt() + startVolume
        // Clamps the index to 0..maxVolume so setStreamVolume only gets a valid level.
        index = if (index > maxVolume) maxVolume else if (index < 0) 0 else index

        if (index == 0) {
            operationIcon?.setImageResource(R.drawable.host_icon_voice_not)
        } else {
            operationIcon?.setImageResource(R.drawable.host_icon_voice_normal)
        }
        // Flags of 0 set the volume without showing the system volume UI or playing a sound.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
        // The star count is index divided by volumeRatio; for example, 12 / 0.9375 = 12.8, which
        // rounds to 13.
        ratingBar?.rating = (index / volumeRatio).roundToInt().toFloat()
    }

    companion object {
        const val MAX_STARS: Int = 16
    }
}
