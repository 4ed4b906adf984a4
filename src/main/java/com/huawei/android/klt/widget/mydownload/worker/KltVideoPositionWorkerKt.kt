/*
 * Declares the log tag used by KltVideoPositionWorker.
 */
package com.huawei.android.klt.widget.mydownload.worker

internal const val TAG: String = "KltVideoPositionWorker"
