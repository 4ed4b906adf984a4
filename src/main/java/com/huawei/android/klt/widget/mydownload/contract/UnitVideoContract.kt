/*
 * Extends the base video view contract with a callback for a completed download.
 */
package com.huawei.android.klt.widget.mydownload.contract

import com.huawei.android.klt.widget.mydownload.player.KltBaseVideoContract

interface UnitVideoContract : KltBaseVideoContract.View {

    fun onDownloadSuccess()
}
