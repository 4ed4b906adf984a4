/*
 * Image button whose icon follows a player-status callback. Once setPlayerStatus supplies one,
 * each setImageDrawable call ignores the drawable passed in and loads, through Media3
 * Util.getDrawable, the play icon when isPlaying is true and the pause icon otherwise.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import com.huawei.android.klt.widget.R

@UnstableApi
class KltPlayPauseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * Null until setPlayerStatus is called; while it is null, the drawable passed in is used as
     * is.
     */
    private var playerStatus: KltPlayPauseView.IGetPlayerStatus? = null

    // 设置了播放状态时,按状态替换传入的图标
    override fun setImageDrawable(drawable: Drawable?) {
        val d: Drawable?
        if (playerStatus != null) {
            if (playerStatus!!.isPlaying()) {
                d =  Util.getDrawable(context, getResources(), R.drawable.host_mediacontroller_play)
            } else {
                d =  Util.getDrawable(context, getResources(), R.drawable.host_mediacontroller_pause)
            }
        } else {
            d = drawable
        }
        super.setImageDrawable(d)
    }

    /**
     * Setting the status does not redraw; the icon changes on the next setImageDrawable call.
     */
    fun setPlayerStatus(status: IGetPlayerStatus?) {
        playerStatus = status
    }

    fun interface IGetPlayerStatus {
        fun isPlaying(): Boolean
    }
}
