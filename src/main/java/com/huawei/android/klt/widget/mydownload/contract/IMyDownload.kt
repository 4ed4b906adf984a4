package com.huawei.android.klt.widget.mydownload.contract

interface IMyDownload {

    interface Presenter

    interface View {
        fun showLoading2()

        fun showRecords(records: List<*>?, mRecords: List<*>?)

        /**
         * Unlike IDownloadManager.View.updateProgress, fileSize here is a Float and the last
         * argument is an Int total.
         */
        fun updateProgress(progress: Float, fileSize: Float, totalSize: Int)

        /**
         * 显示总的下载统计
         */
        fun showTitle(title: String?)

        /**
         * 显示空布局
         */
        fun showEmpty()

        fun showAll(records: List<*>?, mRecords: List<*>?)
    }
}
