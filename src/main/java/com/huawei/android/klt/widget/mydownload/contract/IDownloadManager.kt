package com.huawei.android.klt.widget.mydownload.contract

import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord
import com.huawei.android.klt.widget.mydownload.manager.KltBaseDownloader

/**
 * Contract for a download screen. Presenter declares no members; all calls go to View.
 */
interface IDownloadManager {

    interface Presenter

    interface View {
        fun showLoading2()

        fun setDownloader(downloader: KltBaseDownloader?)

        fun updateProgress(speed: Float, progress: Float, fileSize: Int)

        /**
         * The parameter order here is mRecords then records. showFinished takes the same two lists
         * in the opposite order.
         */
        fun showDownloading(mRecords: List<*>?, records: List<*>?)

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

        fun showFinished(records: List<*>?, mRecords: List<*>?)
    }
}
