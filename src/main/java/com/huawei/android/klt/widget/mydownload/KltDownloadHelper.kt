/*
 * Reads and writes the local download database for course videos and wraps that work in RxJava
 * sources. observeDownloadStatus wraps checkDownloadStatus, which combines the stored record with
 * the in-memory downloader from KltDownloaderManager to pick one of four states. buildDownloadItem
 * turns a KltCourseDownloaderInfo into a new KltDownloadItem, and buildSaveCompletable persists
 * such items together with a course record. The Completable and the Observable do their database
 * work only when subscribed, and their scheduling comes from RxTools transformers.
 */
package com.huawei.android.klt.widget.mydownload

import android.app.Application
import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper
import com.huawei.android.klt.widget.mydownload.db.business.KltDownloadDbBiz
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy
import com.huawei.android.klt.widget.mydownload.manager.KltDownloaderManager
import com.huawei.android.klt.widget.mydownload.model.KltCourseDownloaderInfo
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil
import com.huawei.android.klt.widget.mydownload.utils.rxjava.RxTools
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Helper object for download operations
 */
object KltDownloadHelper {

    /**
     * Emits the download state of the given block:
     * -1 no record, 0 not running, 1 running, 2 complete
     */
    fun checkDownloadStatus(blockId: String?, emitter: ObservableEmitter<Int>) {
        // Emits a single value per call. A complete stored record wins over any downloader state.
        // An incomplete record counts as running only if the manager still holds a downloader for
        // its id that reports isRunning.
        val downloadDB = KltDownloadDbBiz.getDownloadRecord(blockId)
        if (downloadDB != null) {
            if (downloadDB.isComplete) {
                emitter.onNext(2)
            } else {
                val courseDownloader = KltDownloaderManager.getInstance().getDownloader(downloadDB.id)
                emitter.onNext(if (courseDownloader != null && courseDownloader.isRunning) 1 else 0)
            }
        } else {
            emitter.onNext(-1)
        }
    }

    /**
     * Build completable to save download items
     */
    fun buildSaveCompletable(
        newDownloadItems: List<KltDownloadItem>,
        info: KltCourseDownloaderInfo,
        userId: String?
    ): Completable {
        // Every item in newDownloadItems is inserted. The course record is inserted only when none
        // exists yet for info.courseName, so repeated saves for the same course add download rows
        // but keep a single course row stamped with the first save time.
        val application: Application = KltCAppProxy.getApplication()
        return Completable.create { emitter ->
            newDownloadItems.forEach { item ->
                KltCommonDatabaseHelper.getInstance(application).getDownloadRecordDao().insertDownloadRecord(item)
            }
            if (KltDownloadDbBiz.getCourseRecord(info.courseName) == null) {
                val courseItem = KltCourseItem()
                courseItem.resourceId = info.courseName
                courseItem.url = info.coverUrl
                courseItem.totalCount = info.status
                courseItem.path = info.checksum
                courseItem.resourceType = userId
                courseItem.addTime = System.currentTimeMillis()
                courseItem.itemCover = info.filePath
                courseItem.itemName = info.savePath
                courseItem.downloadStatus = info.fileName
                KltCommonDatabaseHelper.getInstance(application).getCourseRecordDao().insertCourseRecord(courseItem)
            }
            emitter.onComplete()
        }.compose(RxTools.completableTransformer())
    }

    /**
     * Build download item from course downloader info
     */
    fun buildDownloadItem(info: KltCourseDownloaderInfo): KltDownloadItem {
        // The block id is a hash of the cache key and info.url. The key is info.url when that is
        // non-empty and info.resourceId otherwise. The new item always starts with status_wait,
        // mobileRank 0 and resourceType video.
        val key = firstNonEmpty(info.resourceId, info.url)
        val path = KltDownloadUtil.getUrlCacheDir(key)
        val blockId = KltDownloadUtil.hashSegmentKey(key, info.url)
        val userId = KltCAppProxy.getUserId2()

        val item = KltDownloadItem()
        item.id = blockId
        item.url = info.resourceId
        item.downloadId = info.totalSize + info.url
        item.courseId = info.courseName
        item.itemName = info.parentId
        item.itemCover = info.userId
        item.path = path
        item.downloadStatus = "status_wait"
        item.resourceId = info.url
        item.parentId = info.totalSize
        item.add_time = System.currentTimeMillis()
        item.resourceTime = info.progress.toString()
        item.mobileRank = 0
        item.resourceType = "video"
        item.userId = userId
        return item
    }

    fun firstNonEmpty(first: String?, second: String?): String? {
        // Prefers second: ("a", "b") gives "b", while ("a", "") or ("a", null) gives "a". If
        // second is empty, the result is first, which may itself be null.
        return if (!second.isNullOrEmpty()) second else first
    }

    /**
     * Observable to check download status
     */
    fun observeDownloadStatus(blockId: String?): Observable<Int> {
        // The database lookup runs lazily, once for each subscription, not when this method is
        // called.
        return Observable.create<Int> { emitter ->
            checkDownloadStatus(blockId, emitter)
        }.compose(RxTools.observableTransformer())
    }
}
