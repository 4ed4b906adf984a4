/*
 * Presenter for a unit video screen that builds on KltEdxVideoPresenter. After state is restored,
 * it listens on the common bus and calls onDownloadSuccess on the contract for code 2132 events
 * whose KltDownloadItem matches this presenter's courseId and videoResourceId.
 */
package com.huawei.android.klt.widget.mydownload.presenter

import android.os.Bundle
import com.huawei.android.klt.widget.mydownload.contract.UnitVideoContract
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.utils.rxjava.KltCommonRxBus

class KltUnitVideoPresenter(mView: UnitVideoContract) : KltEdxVideoPresenter(mView) {
    /**
     * The view is kept under its specific contract type so onDownloadSuccess can be called on it.
     */
    val contract: UnitVideoContract

    init {
        contract = mView

    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // Each call to restoreState adds another bus subscription to the inherited disposables.
        disposables?.add(KltCommonRxBus.getInstance().toObservable().subscribe { event: KltCommonRxBus.Event ->
            if (deleteTaskEvent(event)) {
                contract.onDownloadSuccess()
            }
        })
    }

    private fun deleteTaskEvent(event: KltCommonRxBus.Event): Boolean {
        // All three checks must pass (code 2132, data of type KltDownloadItem, matching course and
        // resource ids); anything else returns false.
        if (event.getCode() == 2132) {
            if (event.getData() is KltDownloadItem) {
                val downloadItem: KltDownloadItem = event.getData() as KltDownloadItem
                return downloadItem.courseId == courseId && downloadItem.resourceId == videoResourceId
            }
        }
        return false
    }
}
