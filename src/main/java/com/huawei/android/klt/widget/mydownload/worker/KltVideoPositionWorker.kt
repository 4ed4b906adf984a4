/*
 * Reports offline video progress as a WorkManager job running on the IO dispatcher. If edxCourseId
 * or resource_id is missing, the work fails. Otherwise it waits for the fetchMappings callback,
 * which reports whether the address mappings are initialized. The progress is uploaded inside that
 * callback only when the flag is true. The same flag decides between success and retry.
 */
package com.huawei.android.klt.widget.mydownload.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.core.utility.configproperty.AddressMappingManagement
import com.huawei.android.klt.widget.mydownload.manager.KltCourseProgressManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * 视频进度worker
 * 用于离线播放视频进度上报
 */
class KltVideoPositionWorker(ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val resourceApplyId = inputData.getString("resourceApplyId")
        val edxCourseId = inputData.getString("edxCourseId")//编辑云课程id
        val resourceId = inputData.getString("resource_id")
        // A missing position or duration defaults to 0.
        val videoPosition: Long = inputData.getLong("video_position", 0L)
        val videoDuration: Long = inputData.getLong("video_duration", 0L)
        LogTool.info(TAG, "----------------------离线播放视频进度上报-------------------------")
        val result = if (!edxCourseId.isNullOrEmpty() && !resourceId.isNullOrEmpty()) {
            //判断地址Host是否已经初始化
            val isInited = suspendCancellableCoroutine<Boolean> { cont ->
                AddressMappingManagement.getInstance().fetchMappings {
                    // The upload starts from inside the callback, and its outcome does not affect
                    // the work result.
                    reportProgress(resourceApplyId, edxCourseId, resourceId, videoPosition, videoDuration, it)
                    // Skips resuming once the coroutine has been cancelled.
                    if (cont.isActive) cont.resume(it)
                }
            }
            // Success does not depend on the upload itself. The work is retried when the mappings
            // are not initialized.
            if (isInited) Result.success() else Result.retry()
        } else {
            // Failure ends the work with no retry.
            Result.failure()
        }
        return@withContext result
    }

    private fun reportProgress(
        resourceApplyId: String?,
        userCourseId: String,
        resourceId: String,
        videoPosition: Long,
        videoDuration: Long,
        isInited: Boolean
    ) {
        // When the mappings are not initialized, the progress is only logged here.
        if (isInited) {
            KltCourseProgressManager.getInstance()
                .uploadVideoProgress(resourceApplyId, userCourseId, resourceId, videoPosition, videoDuration)
        } else {
            LogTool.warn(TAG, "The mag is not initialized")
        }
    }
}
