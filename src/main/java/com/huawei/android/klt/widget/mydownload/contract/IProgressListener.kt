/*
 * A single-method listener for a progress and duration pair, usable as a lambda.
 */
package com.huawei.android.klt.widget.mydownload.contract

fun interface IProgressListener {
    fun onProgress(progress: Long, duration: Long)
}
