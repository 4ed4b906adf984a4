/*
 * A single query that reports whether the video view is currently full screen.
 */
package com.huawei.android.klt.widget.mydownload.contract

interface IVideoViewContract {
    fun isFullScreen(): Boolean
}
