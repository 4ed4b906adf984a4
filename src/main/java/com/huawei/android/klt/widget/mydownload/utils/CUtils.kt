/*
 * Holds one process-wide media cache for video playback and builds data source factories that
 * either read through it or skip it. The cache opens once, when the object is first used, in a
 * folder under the app cache directory, and its size is capped by least-recently-used eviction.
 */
package com.huawei.android.klt.widget.mydownload.utils

import androidx.media3.common.util.UnstableApi
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.huawei.android.klt.core.http.OkHttpClientFactory
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy
import java.io.File

/**
 * ExoPlayer相关
 */
@UnstableApi
object CUtils {

    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes; once the cache grows past this, the least recently
     * used content is evicted.
     */
    private val evictor = LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024)
    val cache: SimpleCache

    init {
        val cacheDir = File(KltCAppProxy.getApplication().cacheDir, "KltVideoCache")
        val databaseProvider = ExoDatabaseProvider(KltCAppProxy.getApplication())
        // Only one SimpleCache may hold a directory at a time, so this single instance must be
        // shared and never recreated.
        cache = SimpleCache(cacheDir, evictor, databaseProvider, null, false, true)
    }

    fun createDataSourceFactory(
        userAgent: String?,
        listener: TransferListener?,
        bypassCache: Boolean
    ): DataSource.Factory {
        if (bypassCache) {
            return DefaultDataSourceFactory(
                KltCAppProxy.getApplication(),
                userAgent, listener)
        }
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                OkHttpDataSource.Factory(OkHttpClientFactory.getDefaultClient())
                    .setUserAgent(userAgent)
                    .setTransferListener(listener)
            )
    }
}
