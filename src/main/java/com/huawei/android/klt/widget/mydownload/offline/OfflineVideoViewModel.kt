/*
 * Loads the finished downloads of one course off the main thread and publishes them through two
 * LiveData fields that the page observes. The page state moves from LOADING to NORMAL, EMPTY or
 * ERROR, and the video list changes only when a load returns at least one item.
 */
package com.huawei.android.klt.widget.mydownload.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.widget.loading.SimpleStateView
import com.huawei.android.klt.widget.mydownload.db.business.KltDownloadDbBiz
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.utils.launchWithError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineVideoViewModel : ViewModel() {
    // 离线下载页面状态
    val statusLiveData by lazy { MutableLiveData<SimpleStateView.State>() }

    // 离线下载页面视频列表数据
    val videoListLiveData by lazy { MutableLiveData<List<KltDownloadItem>>() }


    /**
     * 加载页面数据
     * @param courseId 主索引
     */
    fun getVideoList(courseId: String?) {
        // A null or empty course id skips the database and goes straight to EMPTY, leaving the
        // video list untouched.
        if (!courseId.isNullOrEmpty()) {
            // 在 ViewModel 作用域中启动协程任务，但不持有 View 引用
            viewModelScope.launchWithError({
                // 加载数据
                statusLiveData.value = SimpleStateView.State.LOADING
                // Suspends while the query runs on the IO dispatcher, then resumes here to update
                // the LiveData fields.
                val videos = getDownloadedVideoList(courseId)
                // A null result and an empty list both end as EMPTY, and the list LiveData then
                // keeps whatever an earlier load put there.
                if (!videos.isNullOrEmpty()) {
                    videoListLiveData.value = videos
                    statusLiveData.value = SimpleStateView.State.NORMAL
                } else {
                    statusLiveData.value = SimpleStateView.State.EMPTY
                }
            }, { exception ->
                LogTool.error(
                    "OfflineVideoViewModel",
                    "getVideoList failed",
                    exception
                )
                // When launchWithError reports a failure, it is logged and the page shows ERROR
                // instead of staying on LOADING.
                statusLiveData.value = SimpleStateView.State.ERROR
            })
        } else {
            statusLiveData.value = SimpleStateView.State.EMPTY
        }
    }

    /**
     * Moves the blocking database read onto Dispatchers.IO so the caller's thread is not blocked;
     * the result may be null.
     */
    private suspend fun getDownloadedVideoList(courseId: String): List<KltDownloadItem>? {
        return withContext(Dispatchers.IO) {
            KltDownloadDbBiz.listCompletedVideos(courseId)
        }
    }

}
