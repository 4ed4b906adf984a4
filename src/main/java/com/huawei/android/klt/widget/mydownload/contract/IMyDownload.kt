/*
 * The presenter is set up from an optional Bundle. The view shows the course records with a
 * parallel check list, progress figures, a title, an empty state or the full list.
 */
package com.huawei.android.klt.widget.mydownload.contract

import android.os.Bundle
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem

interface IMyDownload {

    interface Presenter {
        fun init(bundle: Bundle?)
    }

    interface View {
        fun hideLoading2()

        /**
         * checkList is untyped, so each caller and implementer must agree on what its elements
         * hold.
         */
        fun showDownloadRecords(downloadCourseRecords: List<KltCourseItem>, checkList: List<*>)

        fun updateProgress(progress: Float, fileSize: Float, totalSize: Int)

        /**
         * 显示总的下载统计
         */
        fun showTitle(title: String?)

        /**
         * 显示空布局
         */
        fun showEmpty()

        fun showAll(courseItems: List<KltCourseItem>, checkList: List<*>)
    }
}
