/*
 * Presenter for a downloads screen: it loads course records from the local database, attaches an
 * audio count to each, and pushes them to the view along with a matching list of selection flags.
 * It deletes the selected courses together with their download tasks, files and database rows. It
 * also reports storage figures for the data partition. courseItems and selections are kept
 * index-aligned, so getDownloadRecords must fill both before deleteSelectedItems can match flags
 * to items. Every Rx subscription goes into one CompositeDisposable, which is cleared when the
 * lifecycle owner is destroyed.
 */
package com.huawei.android.klt.widget.mydownload.presenter

import android.app.Application
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.huawei.android.klt.widget.mydownload.contract.IMyDownload
import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper
import com.huawei.android.klt.widget.mydownload.db.business.KltDownloadDbBiz
import com.huawei.android.klt.widget.mydownload.db.business.KltOfflineRecordManager
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy
import com.huawei.android.klt.widget.mydownload.manager.KltDownloaderManager
import com.huawei.android.klt.widget.mydownload.utils.EmptyHelper
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil
import com.huawei.android.klt.widget.mydownload.utils.rxjava.KltCommonRxBus
import com.huawei.android.klt.widget.mydownload.utils.rxjava.RxTools
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import java.util.Collections
import kotlin.math.roundToInt

class KltMyDownloadPresenter(mView: IMyDownload.View) : IMyDownload.Presenter, DefaultLifecycleObserver {
    private val view: IMyDownload.View

    /**
     * Exposed to Java as a plain field; getDownloadRecords replaces it with each new load and
     * removeCourseItem prunes it in place.
     */
    @JvmField
    var courseItems: MutableList<KltCourseItem>

    /**
     * Holds one flag per courseItems entry at the same index; it is rebuilt as all-false whenever
     * courseItems is loaded or a deletion run ends.
     */
    protected var selections: List<Boolean> = ArrayList()
    private val disposables = CompositeDisposable()
    /**
     * Created on first access, which happens inside the offline-record stream of
     * getDownloadRecords.
     */
    val offlineRecordManager by lazy<KltOfflineRecordManager> { createOfflineRecordManager() }

    init {
        courseItems = ArrayList()
        view = mView
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // clear() disposes every pending subscription so no callback reaches the view after
        // destroy, while keeping the container usable.
        disposables.clear()
    }

    override fun init(bundle: Bundle?) {
        // The bundle is ignored; only the storage figures are refreshed.
        updateStorageInfo()
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun removeCourseItem(item: KltCourseItem) {
        // Uses an explicit iterator so entries can be removed during traversal; every entry whose
        // id matches is removed, including duplicates.
        val iter: MutableIterator<*> = courseItems.iterator()
        while (iter.hasNext()) {
            val cur = iter.next() as KltCourseItem
            if (cur.id == item.id) {
                iter.remove()
            }
        }
    }

    /**
     * For each download record of the course's resource, it cancels the task, removes its
     * directory and deletes its row; then it deletes the course row and the in-memory entry.
     */
    fun deleteCourseItem(item: KltCourseItem) {
        val app: Application? = KltCAppProxy.getApplication()
        val repos: List<KltDownloadItem> = KltDownloadDbBiz.getDownloadRecords(item.getResourceId())
        if (EmptyHelper.isNotEmptyCollection(repos)) {
            for (record in repos) {
                KltDownloaderManager.getInstance().deleteTask(record.getId())
                KltDownloadUtil.deleteDirectoryByPath(record.getPath())
                KltCommonDatabaseHelper.getInstance(app).getDownloadRecordDao().deleteDownloadRecord(record)
            }
        }
        KltCommonDatabaseHelper.getInstance(app).getCourseRecordDao().deleteCourseRecord(item)
        removeCourseItem(item)
    }

    fun deleteSelectedItems() {
        view.hideLoading2()
        val toBeDeletedItems: MutableList<KltCourseItem> = ArrayList()
        // Collects the items before deletion starts, and getOrNull skips any flag whose index lies
        // past the end of courseItems.
        for (i in selections.indices) {
            if (selections[i]) {
                val courseItem: KltCourseItem? = courseItems.getOrNull(i)
                if (courseItem != null) {
                    toBeDeletedItems.add(courseItem)
                }
            }
        }
        // The deletions run inside the Completable, on whatever scheduler
        // RxTools.completableTransformer sets.
        val disposable: Disposable = Completable.create { emitter ->
            for (item in toBeDeletedItems) {
                deleteCourseItem(item)
            }
            emitter.onComplete()
        }
            .compose(RxTools.completableTransformer())
            .subscribe({
                // Posts event code 2180 on the shared bus for other subscribers.
                KltCommonRxBus.getInstance().post(KltCommonRxBus.Event(2180))
                //更新状态
                selections = ArrayList<Boolean>(Collections.nCopies<Boolean>(courseItems.size, false))
                view.showDownloadRecords(courseItems, selections)
            }, {
                // On failure the flags are still reset; items deleted before the error have
                // already left courseItems.
                selections = ArrayList<Boolean>(Collections.nCopies<Boolean>(courseItems.size, false))
                view.showDownloadRecords(courseItems, selections)
            })
        addDisposable(disposable)
    }

    fun getDownloadRecords() {
        view.hideLoading2()
        // Emits the course list once, maps each course through attachAudioCount, and gathers the
        // results back into one list in the same order.
        var disposable: Disposable = Observable.create<List<KltCourseItem>> { emitter ->
            emitter.onNext(KltDownloadDbBiz.getCourseRecords())
        }
            .flatMap(object : Function<List<KltCourseItem>, ObservableSource<List<KltCourseItem>>> {
                override fun apply(input: List<KltCourseItem>): ObservableSource<List<KltCourseItem>> {
                    return Observable.fromIterable(input)
                        .map(object : Function<KltCourseItem, KltCourseItem> {
                            override fun apply(input: KltCourseItem): KltCourseItem {
                                return KltDownloadDbBiz.attachAudioCount(input)
                            }
                        })
                        .toList().toObservable()
                }
            }
            )
            .compose(RxTools.observableTransformer())
            .subscribe(
                Consumer<List<KltCourseItem>> { records: List<KltCourseItem> ->
                    courseItems = records.toMutableList()
                    view.showEmpty()
                    // New flags are sized to the loaded list, so no stale selections survive a
                    // reload.
                    selections = ArrayList<Boolean>(Collections.nCopies<Boolean>(records.size, false))
                    view.showAll(records, selections)
                },
                Consumer<Throwable> {
                    view.showEmpty()
                }
            )
        addDisposable(disposable)

        // A second stream emits the latest offline record if one exists; otherwise it completes
        // without calling showTitle.
        disposable = Observable.create<KltOfflineRecord> {
            val latestRecord: KltOfflineRecord? = offlineRecordManager.record
            if (latestRecord != null) {
                it.onNext(latestRecord)
            } else {
                it.onComplete()
            }
        }
            .compose(RxTools.observableTransformer())
            .subscribe { latestRecord: KltOfflineRecord ->
                view.showTitle(latestRecord.name)
            }
        addDisposable(disposable)
    }

    //显示可用空间
    private fun updateStorageInfo() {
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSizeVal = statFs.blockSizeLong
        val blockCnt = statFs.blockCountLong
        val available = statFs.availableBlocksLong

        //单位：M
        val totalMb = (blockCnt * blockSizeVal / 1024) / 1024
        val totalGb = (totalMb.toFloat() / 1024 * 10).roundToInt() / 10f  //总空间

        val availableMb = (available * blockSizeVal / 1024) / 1024
        val availableGb = (availableMb.toFloat() / 1024 * 10).roundToInt() / 10f      //可用空间

        // Works from the rounded GB figures and rounds again to one decimal, so that float
        // subtraction does not leave long fractions.
        val usedStorage = ((totalGb - availableGb) * 10).roundToInt() / 10f //已用空间
        // Uses the unrounded values: (61.035 - 15.259) / 61.035 * 100 = 75, truncated. If totalMb
        // is 0 the result is NaN, which toInt() turns into 0.
        val usedPercent = ((totalMb.toFloat() / 1024 - availableMb.toFloat() / 1024) / (totalMb.toFloat() / 1024) * 100).toInt() //sd卡已使用比例
        view.updateProgress(availableGb, usedStorage, usedPercent)
    }


    companion object {
        /**
         * Factory used by the lazy offlineRecordManager delegate.
         */
        private fun createOfflineRecordManager(): KltOfflineRecordManager {
            return KltOfflineRecordManager()
        }
    }
}
