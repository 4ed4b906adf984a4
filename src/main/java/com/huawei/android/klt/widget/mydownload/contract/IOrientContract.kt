/*
 * Exposes an optional orientation manager to whoever implements this contract.
 */
package com.huawei.android.klt.widget.mydownload.contract

import com.huawei.android.klt.widget.mydownload.manager.KltCommonOrientationManager

interface IOrientContract {

    val orientationManager: KltCommonOrientationManager?

}
