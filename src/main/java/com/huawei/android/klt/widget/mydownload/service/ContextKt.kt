/*
 * Starts a service from a possibly null context, as a foreground service with a START marker extra
 * on Android O and later, otherwise as a plain service.
 */
package com.huawei.android.klt.widget.mydownload.service

import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * startForegroundService适配
 */
fun Context?.startServiceCompat(intent: Intent) {
    if (this == null) {
        return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.putExtra("START", "Foreground")
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}
