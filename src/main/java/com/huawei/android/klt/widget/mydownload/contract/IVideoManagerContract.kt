/*
 * A minimal manager contract: ask whether it is playing, and release it.
 */
package com.huawei.android.klt.widget.mydownload.contract

interface IVideoManagerContract {

    fun isPlaying(): Boolean

    fun release()
}
