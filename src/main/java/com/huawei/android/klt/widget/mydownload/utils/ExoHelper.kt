/*
 * Builds Media3 media sources for a URI and content type, using a data source factory made from
 * the application context and a shared bandwidth meter. createMediaSource chooses the local or
 * network factory from the URI, then picks the SmoothStreaming, DASH, HLS or progressive source
 * for the type. One instance is kept in the companion object and created lazily under a lock, so
 * callers normally get it through getOrCreate.
 */
package com.huawei.android.klt.widget.mydownload.utils

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.C.ContentType
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.rtmp.RtmpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

@UnstableApi
class ExoHelper(context: Context?) {

    /**
     * Only the application context is kept, so the long-lived shared instance does not hold a
     * passed-in Activity; it is null when no context was given.
     */
    private val context = context?.applicationContext

    /**
     * Null without a context; otherwise built once per instance and reused for every data source
     * factory.
     */
    private val bandwidthMeter =
        this.context?.let { DefaultBandwidthMeter.Builder(it).build() }

    /**
     * Returns null when there is no context, which makes createMediaSource return null; the user
     * agent comes from the app's package name.
     */
    private fun createDataSourceFactory(isLocal: Boolean): DataSource.Factory? {
        return context?.let { context ->
            val userAgent = Util.getUserAgent(context, context.packageName)
            CUtils
                .createDataSourceFactory(userAgent, bandwidthMeter, isLocal)
        }
    }

    fun createMediaSource(uri: Uri?, @ContentType type: Int): MediaSource? {
        uri ?: return null
        // Local file URIs get a factory built with isLocal true; a missing factory ends the call
        // with null before the type is looked at.
        val f = createDataSourceFactory(Util.isLocalFileUri(uri)) ?: return null

        return when (type) {
            C.TYPE_SS ->
                SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(f),
                    f
                )
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .build()
                    )

            C.TYPE_DASH ->
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(f), f
                )
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_MPD)
                            .build()
                    )

            C.TYPE_HLS ->
                HlsMediaSource.Factory(f)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
                    )

            // An rtmp scheme reads through RtmpDataSource instead of f, although f must still
            // exist to reach this branch.
            C.TYPE_OTHER ->
                if (uri.scheme == "rtmp") ProgressiveMediaSource.Factory(
                    RtmpDataSource.Factory()
                )
                    .createMediaSource(MediaItem.Builder().setUri(uri).build())
                else
                    ProgressiveMediaSource.Factory(f)
                        .createMediaSource(MediaItem.Builder().setUri(uri).build())

            else ->
                throw IllegalStateException("Unsupported type: $type")
        }
    }

    companion object {
        @Volatile
        private var instance: ExoHelper? = null

        fun getInstance() = instance

        private fun setInstance(holder: ExoHelper) {
            instance = holder
        }

        /**
         * Double-checked locking on the volatile field: the unlocked read serves the common case,
         * and the second read inside the lock stops two threads from both creating an instance.
         * The context matters only to the call that creates the instance; if that call passes
         * null, the stored helper has no context and its createMediaSource returns null.
         */
        fun getOrCreate(context: Context? = null): ExoHelper {
            getInstance()?.let {
                return it
            }

            synchronized(this) {
                getInstance()?.let {
                    return it
                }

                return ExoHelper(context).also {
                    setInstance(it)
                }
            }
        }
    }
}
