/*
 * The presenter is set up from an optional Bundle, recomputes editability and can save an offline
 * record for a path. The view receives a downloader, progress with speed and file size, and the
 * in-progress and finished lists, each paired with a Boolean selection list. It also receives a
 * count, the current record and error text.
 */
package com.huawei.android.klt.widget.mydownload.contract

import android.os.Bundle
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord
import com.huawei.android.klt.widget.mydownload.manager.KltBaseDownloader

/**
 * Contract for a download screen.
 */
interface IDownloadManager {

    interface Presenter {
        fun init(bundle: Bundle?)

        /**
         * 根据是否还有未完成的下载项刷新可编辑状态
         */
        fun updateCompleteState()

        fun saveOfflineRecord(path: String?)
    }

    interface View {
        fun showLoading2()

        fun setDownloader(downloader: KltBaseDownloader?)

        fun updateProgress(speed: Float, progress: Float, fileSize: Int)

        /**
         * 下载列表和与之按下标对应的选中状态
         */
        fun showDownloading(list: MutableList<KltDownloadItem>, defaultSelectList: MutableList<Boolean>)

        /**
         * 是否可编辑
         */
        fun setEditable(isEditable: Boolean)

        fun showError(error: String?)

        /**
         * 显示当前播放状态
         */
        fun showRecord(record: KltOfflineRecord?)

        /**
         * 展示数量
         */
        fun showCount(count: Int)

        /**
         * Has the same list-plus-Boolean-list shape as showDownloading, but for the finished
         * items.
         */
        fun showFinished(list: MutableList<KltDownloadItem>, defaultSelectList: MutableList<Boolean>)
    }
}
