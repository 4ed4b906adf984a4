/*
 * Declares a listener with one callback for shown and one for hidden.
 */
package com.huawei.android.klt.widget.mydownload.contract

interface ICtlVisibleListener {

    fun onShown()

    fun onHidden()
}
