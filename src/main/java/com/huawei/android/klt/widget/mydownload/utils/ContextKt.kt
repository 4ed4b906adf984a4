/*
 * Returns an app-owned directory for the given type, trying external files first and then a folder
 * created under internal files; a null context or a failed mkdirs yields an empty path.
 */
@file:JvmName("ContextKt")

package com.huawei.android.klt.widget.mydownload.utils

import android.content.Context
import java.io.File

/**
 * 获取当前App的外部文件目录
 */
fun Context?.getDirectory(type: String): File {
    if (this == null) {
        return File("")
    }
    val directory = getExternalFilesDir(type)
    if (directory != null) {
        return directory
    }
    // Fall back to app-specific storage.
    val fallback = File(filesDir, type)
    if (!fallback.exists() && !fallback.mkdirs()) {
        return File("")
    }
    return fallback
}
