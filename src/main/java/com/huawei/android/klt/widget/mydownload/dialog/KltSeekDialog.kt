/*
 * A seek overlay that shows the current position and the total duration as time strings, using
 * Media3's formatter.
 */
package com.huawei.android.klt.widget.mydownload.dialog

import android.content.Context
import android.widget.TextView
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import com.huawei.android.klt.widget.R
import java.util.Formatter
import java.util.Locale

@UnstableApi
class KltSeekDialog(context: Context) : KltBaseVideoDialog(context) {
    /**
     * One builder and formatter pair is reused for both labels; getStringForTime resets the
     * builder on each call.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    override val layoutId: Int
        get() = R.layout.host_layout_video_seek

    /**
     * Both values are in milliseconds; for example, 75000 shows as 1:15. This does nothing until
     * showAt has inflated the content.
     */
    fun updateTime(currentPosition: Long, totalDuration: Long) {
        contentView?.findViewById<TextView>(R.id.tvw_currenttime_fling)?.apply {
            text = Util.getStringForTime(formatBuilder, formatter, currentPosition)
        }
        contentView?.findViewById<TextView>(R.id.tvw_totaltime_fling)?.apply {
            text = Util.getStringForTime(formatBuilder, formatter, totalDuration)
        }
    }

}
