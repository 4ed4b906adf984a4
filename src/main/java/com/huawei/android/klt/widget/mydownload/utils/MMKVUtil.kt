/*
 * Reads boolean flags from the default MMKV store.
 */
package com.huawei.android.klt.widget.mydownload.utils

import android.util.LruCache
import com.tencent.mmkv.MMKV

object MMKVUtil {

    private val mmkv: MMKV? by lazy { MMKV.defaultMMKV() }

    private val cache by lazy { LruCache<String, Any>(10) }

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        return getBooleanOrDefault(key)
    }

    @JvmStatic
    fun getBooleanOrDefault(key: String, defaultValue: Boolean = false): Boolean {
        // Falls back to defaultValue when the store is null or holds no value for the key.
        return this.mmkv?.decodeBool(key, defaultValue) ?: defaultValue
    }
}
