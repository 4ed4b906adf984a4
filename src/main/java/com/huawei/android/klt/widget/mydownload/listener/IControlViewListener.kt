/*
 * Callbacks fired when the playback controls are shown, hidden or toggled.
 */
package com.huawei.android.klt.widget.mydownload.listener

interface IControlViewListener {

    fun onControlsShown()

    fun onControlsHidden()

    fun onControlsToggled()
}
