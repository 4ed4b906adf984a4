/*
 * Room DAO contract for download rows, with every query keyed by user id. It covers single-row
 * lookups by path or numeric id, lists by course name, and a list or count of rows filtered by
 * course, type and status.
 */
package com.huawei.android.klt.widget.mydownload.db.dao;

import androidx.room.Dao;

import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;

import java.util.List;

@Dao
public interface KltDownloadRecordDao {
    void insertDownloadRecord(KltDownloadItem downloadItem);

    void deleteDownloadRecord(KltDownloadItem courseItem);

    void updateDownloadRecord(KltDownloadItem courseItem);

    KltDownloadItem getDownloadRecord(String path, String userId);

    KltDownloadItem getDownloadItemById(int id, String userId);

    List<KltDownloadItem> getDownloadRecords(String courseName, String userId);

    List<KltDownloadItem> listCompletedByType(String courseId, String userId, String type, String status);

    int countCompletedByType(String courseId, String userId, String type, String status);
}
