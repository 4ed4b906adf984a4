/*
 * An overlay for fast playback that loops a forward or backward animation and shows the speed's
 * magnitude in its title.
 */
package com.huawei.android.klt.widget.mydownload.dialog

import android.content.Context
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.huawei.android.klt.widget.R
import kotlin.math.abs

/**
 * 正在快进的提示
 */
class KltSpeedPlayingDialog(context: Context) : KltBaseVideoDialog(context) {
    override val layoutId: Int
        get() = R.layout.host_layout_video_speed_playing

    /**
     * The sign picks the direction: 2.0 shows forward with "2.0", -2.0 shows backward with "2.0",
     * and 0 counts as backward.
     */
    fun updateSpeed(speed: Float) {
        val forward: Boolean = speed > 0
        contentView?.findViewById<LottieAnimationView>(R.id.lottie_view)?.apply {
            // Each call reloads the chosen animation and replays it in an endless loop, restarting
            // from the first frame every cycle.
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            setAnimation(if (forward) R.raw.host_anim_speed_forward else R.raw.host_anim_speed_backward)
            playAnimation()
        }
        contentView?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = this.context.getString(
                if (forward) R.string.host_dialog_speed_playing_forward else R.string.host_dialog_speed_playing_backward,
                abs(speed).toString()
            )
        }
    }
}
