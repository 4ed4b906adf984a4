/*
 * Declares a player that takes an optional status listener and prepares asynchronously.
 */
package com.huawei.android.klt.widget.mydownload.contract

import com.huawei.android.klt.widget.mydownload.listener.IMediaStatusListener

interface IMediaPlayer {
    fun setStatusListener(listener: IMediaStatusListener?)
    fun prepareAsync()
}
