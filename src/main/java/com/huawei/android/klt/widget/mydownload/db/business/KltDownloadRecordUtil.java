/*
 * Marks downloads as finished and streams download lists by wrapping the database helpers in
 * RxJava sources. markDownloadComplete sets the download row to complete with its final size,
 * increments the owning course's counter, posts a bus event, then completes the emitter.
 * markDownloadCompleteInBackground runs that work in a Completable that it subscribes at once.
 * observeDownloadRecords delays the list query until something subscribes.
 */
package com.huawei.android.klt.widget.mydownload.db.business;

import android.app.Application;

import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper;
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy;
import com.huawei.android.klt.widget.mydownload.utils.rxjava.KltCommonRxBus;
import com.huawei.android.klt.widget.mydownload.utils.rxjava.RxTools;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

/**
 * 下载记录
 */
public class KltDownloadRecordUtil {

    public static void markDownloadCompleteInBackground(final int id, final long totalSize) {
        // Calling subscribe() here starts the work immediately, and the caller gets nothing back
        // to wait on or dispose.
        Completable.create(emitter -> markDownloadComplete(id, totalSize, emitter)).compose(RxTools.completableTransformer()).subscribe();
    }

    public static Observable<List<KltDownloadItem>> observeDownloadRecords(String path) {
        // Observable.create is lazy, so the query runs at subscribe time and runs again for each
        // subscriber.
        return Observable.create((ObservableOnSubscribe<List<KltDownloadItem>>) e -> emitDownloadRecords(path,e)).compose(RxTools.observableTransformer());
    }

    public static void markDownloadComplete(int id, long totalSize,CompletableEmitter emitter) {
        Application context = KltCAppProxy.getApplication();
        // The lookup is scoped to the current user, so an id with no row for that user gives null
        // and nothing is updated.
        KltDownloadItem item = KltDownloadDbBiz.getDownloadItemById(id);
        if (item != null) {
            item.setFileSize(totalSize);
            item.setDownloadStatus("status_complete");
            KltCommonDatabaseHelper.getInstance(context).getDownloadRecordDao().updateDownloadRecord(item);
            KltCourseItem courseItem = KltDownloadDbBiz.getCourseRecord(item.getCourseId());
            if (courseItem != null) {
                // mobileRank is stored in the complet_count column; each completed download raises
                // it by one, for example from 2 to 3.
                courseItem.setMobileRank(courseItem.getMobileRank()+1);
                KltCommonDatabaseHelper.getInstance(context).getCourseRecordDao().updateCourseRecord(courseItem);
            }
        }
        // The event is posted even when item is null, so listeners can receive a null payload. It
        // is posted after the writes, so listeners that read the database see the new status.
        KltCommonRxBus.getInstance().post(new KltCommonRxBus.Event(2132, item));
        // If one of the database calls above throws, the exception leaves this method before
        // onComplete is reached.
        emitter.onComplete();
    }

    public static void emitDownloadRecords(String path,ObservableEmitter<List<KltDownloadItem>> e) {
        List<KltDownloadItem> list = KltDownloadDbBiz.getDownloadRecords(path);
        if (list != null) {
            // A non-null list is emitted without onComplete, so the stream stays open after its
            // single item; a null list completes the stream with no items.
            e.onNext(list);
        } else {
            e.onComplete();
        }
    }

}
