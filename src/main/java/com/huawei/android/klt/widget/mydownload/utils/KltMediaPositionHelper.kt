/*
 * Reads and stores per-user video playback positions using a short-lived in-memory cache, a local
 * database record and the remote course progress service. savePosition writes the cache and
 * database first, then uploads the position, or schedules a network-constrained background job
 * when offline. getVideoPosition returns a cached value saved within the last two seconds;
 * otherwise it reads the stored progress and lets a non-null remote value override it. Public work
 * runs on the IO dispatcher.
 */
package com.huawei.android.klt.widget.mydownload.utils

import android.app.Application
import android.util.LruCache
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.core.utility.NetworkUtils
import com.huawei.android.klt.widget.mydownload.db.business.KltVideoRecordBiz
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy
import com.huawei.android.klt.widget.mydownload.manager.KltCourseProgressManager
import com.huawei.android.klt.widget.mydownload.worker.KltVideoPositionWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object KltMediaPositionHelper {
    private val application: Application =
        KltCAppProxy.getApplication()

    private data class PositionRecord(
        val resourceId: String?, val position: Long?, val updateTime: Long
    )

    /**
     * Holds at most 20 entries, so the least recently used positions are evicted first.
     */
    private fun createCache() = LruCache<String, PositionRecord>(20)
    private val cacheLazy = lazy { createCache() }

    private val cache by cacheLazy

    /**
     * Example: user u1, course c1 and resource r1 give the key u1:c1:r1, so each user has a
     * separate entry per course and resource.
     */
    private fun buildCacheKey(
        edxCourseId: String?, resourceId: String?, userId: String?
    ) = "$userId:$edxCourseId:$resourceId"

    private fun getRemotePosition(edxCourseId: String?, resourceId: String?): Long? {
        // Returns null when offline, when no history record exists, or when the lookup throws; the
        // exception is only logged.
        return if (NetworkUtils.isNetworkConnected()) {
            try {
                KltVideoRecordBiz.getVideoHistory(
                    application,
                    edxCourseId,
                    resourceId
                )?.let { video ->
                    val remotePosition =
                        KltCourseProgressManager.getInstance()
                            .getVideoProgress(video.resourceId, video.itemCover)
                    // Because let is inline, this return leaves the whole method. A remote value
                    // above the stored last position yields the stored position, and a negative
                    // one yields the stored duration; otherwise the remote value is used, so with
                    // lastPosition 120 and remote 90 the result is 90.
                    return if (remotePosition > video.lastPosition) {
                        video.lastPosition
                    } else if (remotePosition < 0) {
                        video.duration
                    } else {
                        remotePosition
                    }
                }
            } catch (e: Exception) {
                LogTool.error("MediaPositionHelper", "fail to get remote position: ${e.message}")
            }
            null
        } else {
            null
        }
    }

    private suspend fun savePositionToRemote(
        requestId: String?,
        edxCourseId: String?,
        resourceId: String?,
        duration: Long,
        position: Long
    ) = withContext(Dispatchers.IO) {
        // A missing course or resource id skips the upload, and the check also lets resourceId go
        // to enqueueRemoteSave as non-null.
        when {
            edxCourseId.isNullOrEmpty() -> return@withContext
            resourceId.isNullOrEmpty() -> return@withContext
            resourceId.isNullOrEmpty() -> return@withContext
        }

        if (NetworkUtils.isNetworkConnected()) {
            LogTool.info(
                "MediaPositionHelper",
                "----------------------放视频进度上报-------------------------"
            )
            KltCourseProgressManager.getInstance()
                .uploadVideoProgress(
                    requestId,
                    edxCourseId,
                    resourceId,
                    position,
                    duration
                )
        } else {
            // When offline, the save is deferred to WorkManager rather than dropped.
            enqueueRemoteSave(requestId, edxCourseId, resourceId, duration, position)
        }
    }

    private fun enqueueRemoteSave(
        requestId: String?,
        edxCourseId: String?,
        resourceId: String,
        duration: Long,
        position: Long
    ) {
        val c = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED) // network required
            .build()
        val queue = OneTimeWorkRequest.Builder(KltVideoPositionWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString("resourceApplyId", requestId)
                    .putString("edxCourseId", edxCourseId)
                    .putString("resource_id", resourceId)
                    .putLong("video_position", position)
                    .putLong("video_duration", duration)
                    .build()
            )
            .setConstraints(c)
            .build()
        // Unique work named by the resource id with REPLACE means a newer pending save for the
        // same resource replaces the older one, so only the latest position is queued for upload.
        WorkManager.getInstance(application)
            .beginUniqueWork(resourceId, ExistingWorkPolicy.REPLACE, queue)
            .enqueue()
    }

    @Suppress("HardCodedStringLiteral")
    suspend fun getVideoPosition(
        edxCourseId: String?, resourceId: String?
    ): Long = withContext(Dispatchers.IO) {
        val userId = KltCAppProxy.getUserId2()

        // The cache is used only when all three ids are present and the entry is under two seconds
        // old: saved at 10000 ms and read at 11500 ms it is returned, but read at 12000 ms it is
        // not.
        if (edxCourseId != null && resourceId != null && userId != null) {
            val memCacheKey = buildCacheKey(edxCourseId, resourceId, userId)
            cache[memCacheKey]?.also { memData ->
                memData.position?.also { position ->
                    val now = System.currentTimeMillis()
                    if (now - memData.updateTime < 2000) {
                        return@withContext position
                    }
                }
            }
        }

        var position = KltVideoRecordBiz.getVideoProgress(
            application,
            edxCourseId,
            resourceId,
            userId
        )

        // A remote position, when one is available, replaces the locally stored progress.
        getRemotePosition(edxCourseId, resourceId)?.also { localPosition ->
            position = localPosition
        }

        return@withContext position
    }

    @Suppress("HardCodedStringLiteral")
    private fun savePositionLocally(
        requestId: String?,
        edxCourseId: String?,
        resourceId: String?,
        duration: Long,
        position: Long
    ) {
        // Empty ids or a missing user leave both the cache and the database untouched.
        if (edxCourseId.isNullOrEmpty() || resourceId.isNullOrEmpty()) return

        val userId = KltCAppProxy.getUserId2()
        if (userId.isNullOrEmpty()) return

        val memCacheKey = buildCacheKey(edxCourseId, resourceId, userId)
        val memData = PositionRecord(resourceId, position, System.currentTimeMillis())
        cache.put(memCacheKey, memData)
        KltVideoRecordBiz.saveVideoProgress(
            application,
            requestId,
            edxCourseId,
            resourceId,
            position,
            duration,
            userId
        )
    }

    /**
     * The local save runs before the remote step, so the cache and database already hold the
     * position if the upload or scheduling fails.
     */
    suspend fun savePosition(
        requestId: String?,
        edxCourseId: String?,
        resourceId: String?,
        duration: Long,
        position: Long
    ) = withContext(Dispatchers.IO) {
        savePositionLocally(requestId, edxCourseId, resourceId, duration, position)
        savePositionToRemote(requestId, edxCourseId, resourceId, duration, position)
    }
}
