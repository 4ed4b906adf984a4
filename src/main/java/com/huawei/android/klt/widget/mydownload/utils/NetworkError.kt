package com.huawei.android.klt.widget.mydownload.utils

import java.io.IOException

/**
 * No connection exception when no Internet connection is active.
 */
data class NetworkError(
    val msg: String = "No connection"
) : IOException(msg)
