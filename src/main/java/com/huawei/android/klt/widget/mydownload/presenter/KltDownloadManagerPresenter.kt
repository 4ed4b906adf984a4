/*
 * Drives a course's download-management screen. init reads the course id from the bundle, shows
 * device storage, subscribes to the event bus, and loads the offline record and course record in
 * the background. Bus events then reload the download list, mark items complete or save an offline
 * record. downloadItems and selectedFlags are parallel lists, and the flags are rebuilt all-false
 * each time the list is shown. Every subscription goes into one CompositeDisposable, which is
 * cleared only when this object is registered as a lifecycle observer and onDestroy runs.
 */
package com.huawei.android.klt.widget.mydownload.presenter

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.widget.mydownload.contract.IDownloadManager
import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper
import com.huawei.android.klt.widget.mydownload.db.business.KltDownloadDbBiz
import com.huawei.android.klt.widget.mydownload.db.business.KltDownloadRecordUtil
import com.huawei.android.klt.widget.mydownload.db.business.KltOfflineRecordManager
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem
import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy
import com.huawei.android.klt.widget.mydownload.manager.KltDownloaderManager
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil
import com.huawei.android.klt.widget.mydownload.utils.rxjava.KltCommonRxBus
import com.huawei.android.klt.widget.mydownload.utils.rxjava.RxTools
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import kotlin.math.roundToInt

/**
 * 下载项目管理
 */
class KltDownloadManagerPresenter(private val mView: IDownloadManager.View) : IDownloadManager.Presenter,
    DefaultLifecycleObserver {

    /**
     * Set only in init from the "edxCourseId" bundle key; while it is null, init loads no records.
     */
    var courseId: String? = null
        private set
    var course: KltCourseItem? = null
    private var record: KltOfflineRecord? = null
    var downloadItems: MutableList<KltDownloadItem> = mutableListOf()
    /**
     * Index-aligned with downloadItems; the same list instance is given to the view, so selections
     * the view writes into it are what collectSelected reads.
     */
    private var selectedFlags: MutableList<Boolean> = mutableListOf()
    private val disposables = CompositeDisposable()

    private val recordManager by lazy { KltOfflineRecordManager() }

    private fun observeRxBus() {
        // react to the download event codes posted on the bus
        val disposable = KltCommonRxBus.getInstance().toObservable().subscribe { event ->
            when (event.code) {
                // Reloads this course's download records, replacing the whole list.
                2148 -> {
                    observeDownloadRecords()
                }
                4 -> {
                    // Only a payload equal to 3 reaches the view; other payloads for this code are
                    // dropped.
                    if (event.data == 3) {
                        mView.showCount(event.data as? Int ?: 0)
                    }
                    return@subscribe
                }
                2132 -> {
                    if (event.data is KltDownloadItem) {
                        // Items are matched by resourceId, not id; if nothing matches, the event
                        // is ignored.
                        val item = downloadItems.find { it.resourceId == (event.data as KltDownloadItem).resourceId }
                        item?.apply {
                            downloadStatus = "status_complete"
                            updateCompleteState()
                        }
                    }
                    return@subscribe
                }
                70 -> {
                    if (event.data is KltDownloadItem) {
                        val item = downloadItems.find { it.resourceId == (event.data as KltDownloadItem).resourceId }
                        item?.apply {
                            // The item's resourceId becomes the offline record's path; this.record
                            // is replaced before the background write, so showRecord already sees
                            // the new values.
                            saveOfflineRecord(this.resourceId)
                            mView.showRecord(record)
                        }
                    }
                    return@subscribe
                }
                else -> LogTool.log("KltDownloadManagerPresenter", "observeRxBus:[${event.code}]")
            }
        }
        addDisposable(disposable)
    }

    override fun updateCompleteState() {
        // Editing stays enabled only while at least one item is incomplete; an empty list disables
        // it.
        val hasIncompleteItem = downloadItems.firstOrNull { !it.isComplete } != null
        mView.setEditable(hasIncompleteItem)
    }

    fun observeDownloadRecords() {
        val disposable = KltDownloadRecordUtil.observeDownloadRecords(courseId).subscribe {
            downloadItems = it.toMutableList()
            resumeDownloads()
        }
        addDisposable(disposable)
    }

    private fun resumeDownloads() {
        resumeIncompleteDownloads()
    }

    private fun resumeIncompleteDownloads() {
        for (item in downloadItems) {
            // Complete items, and items that already have a downloader registered under their id,
            // are skipped, so repeated record emissions do not create duplicate downloaders.
            if (item.isComplete || KltDownloaderManager.getInstance().getDownloader(item.id) != null) {
                continue
            }
            val downloader = KltDownloadUtil.createDownloader(item)
            // stop() runs on the new downloader before it goes to the view; a null result is still
            // passed to setDownloader.
            downloader?.stop()
            mView.setDownloader(downloader)
        }
        // Fresh unselected flags sized to the list, e.g. 3 items gives [false, false, false].
        val flags = ArrayList(Collections.nCopies(downloadItems.size, false))
        selectedFlags = flags
        mView.showDownloading(downloadItems, flags)
    }

    private fun removeItem(item: KltDownloadItem) {
        // Removing through the iterator avoids a ConcurrentModificationException, and every entry
        // with a matching id is removed.
        val iterator = downloadItems.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == item.id) {
                iterator.remove()
            }
        }
    }

    /**
     * 保存离线记录
     *
     */
    override fun saveOfflineRecord(path: String?) {
        // A null path is ignored; otherwise the existing record is reused, so a name already set
        // is kept and courseId is used only when the name is empty.
        if (path != null) {
            val record = (this.record ?: KltOfflineRecord()).apply {
                if (name.isNullOrEmpty()) {
                    name = courseId
                }
                resourceId = KltCAppProxy.getUserId2()
                this.path = path
                fileSize = System.currentTimeMillis()
            }
            this.record = record
            // The database write runs on the IO scheduler and its result is not used.
            val disposable = Completable.create { emitter ->
                recordManager.saveRecord(record)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
            addDisposable(disposable)
        }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 获取选中的列表集合并删除
     *
     */
    fun collectSelected() {
        val items = ArrayList<KltDownloadItem>()
        // getOrNull guards against flags outliving a shorter list; with 3 flags and 2 items, index
        // 2 is skipped.
        selectedFlags.forEachIndexed { index, isSelect ->
            if (isSelect) {
                downloadItems.getOrNull(index)?.let {
                    items.add(it)
                }
            }
        }
        deleteSelected(items)
    }

    /**
     * All deletions run in one background Completable: for each item, its task, its directory, its
     * database row and its in-memory entry are removed. The course record is then deleted or
     * updated from what remains.
     */
    private fun deleteSelected(items: List<KltDownloadItem>) {
        val application = KltCAppProxy.getApplication()
        val disposable = Completable.create { emitter ->
            items.forEach { item ->
                KltDownloaderManager.getInstance().deleteTask(item.id)
                KltDownloadUtil.deleteDirectoryByPath(item.path)
                KltCommonDatabaseHelper.getInstance(application).getDownloadRecordDao().deleteDownloadRecord(item)
                removeItem(item)
            }
            // The course record is handled after the removals, so the empty check sees the
            // remaining items.
            val item = KltDownloadDbBiz.getCourseRecord(courseId)
            if (downloadItems.isEmpty()) {
                KltCommonDatabaseHelper.getInstance(application).getCourseRecordDao().deleteCourseRecord(item)
            } else {
                val completeItems = downloadItems.filter { it.isComplete }
                // mobileRank becomes the number of remaining complete items; 2 complete out of 3
                // remaining gives 2.
                item.mobileRank = completeItems.size
                KltCommonDatabaseHelper.getInstance(application).getCourseRecordDao().updateCourseRecord(item)
            }
            emitter.onComplete()
        }.compose(RxTools.completableTransformer())
            .subscribe {
                // Other listeners receive the removed items under code 2144, and then the
                // selection is reset for the shortened list.
                KltCommonRxBus.getInstance().post(KltCommonRxBus.Event(2144, items))
                val flags = ArrayList(Collections.nCopies(downloadItems.size, false))
                selectedFlags = flags
                mView.showFinished(downloadItems, flags)
            }
        addDisposable(disposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // clear() disposes the current subscriptions but leaves the composite usable.
        disposables.clear()
    }

    private fun loadStorageInfo() {
        var stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val blockCount = stat.blockCountLong
        val blockAvailable = stat.availableBlocksLong
        // The first two divisions are Long divisions that truncate: 4096-byte blocks × 15,000,000
        // = 61,440,000,000 bytes → 58,593 MB → about 57.22 GB, shown as 57.2.
        val total = blockCount * blockSize / 1024 / 1024 / 1024F
        val available = blockAvailable * blockSize / 1024 / 1024 / 1024F
        val roundedTotal = (total * 10).roundToInt() / 10F
        val roundedAvailable = (available * 10).roundToInt() / 10F
        // Used space is derived from the already-rounded totals, but the percentage comes from the
        // unrounded values and is truncated by toInt.
        val roundedUsed = ((roundedTotal - roundedAvailable) * 10).roundToInt() / 10F
        mView.updateProgress(roundedAvailable, roundedUsed, ((total - available) / total * 100).toInt())
    }

    override fun init(bundle: Bundle?) {
        // With a null bundle there is no storage display, no bus subscription, and courseId stays
        // null, so nothing below runs.
        bundle?.let {
            courseId = it.getString("edxCourseId")
            loadStorageInfo()
            observeRxBus()
        }
        courseId?.let {
            // Emits the stored record or completes empty, so the subscriber runs only when a
            // record exists.
            var disposable = Observable.create<KltOfflineRecord> {
                val record = recordManager.getRecordByUrl(courseId)
                if (record != null) {
                    it.onNext(record)
                } else {
                    it.onComplete()
                }
            }.compose(RxTools.observableTransformer())
                .subscribe {
                    record = it
                    mView.showRecord(it)
                }
            addDisposable(disposable)
            disposable = Observable.create<KltCourseItem> {
                val record = KltDownloadDbBiz.getCourseRecord(courseId)
                if (record != null) {
                    it.onNext(record)
                } else {
                    it.onComplete()
                }
            }.compose(RxTools.observableTransformer())
                .subscribe {
                    course = it
                    mView.showError(it.itemName)
                    mView.showLoading2()
                }
            addDisposable(disposable)
        }
    }

}
