/*
 * Room DAO contract for offline records: insert, update, and fetch one record by resource id alone
 * or by resource id plus course id.
 */
package com.huawei.android.klt.widget.mydownload.db.dao;

import androidx.room.Dao;

import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord;

@Dao
public interface KltOfflineRecordDao {
    void insertOfflineRecord(KltOfflineRecord offlineRecord);

    void updateOfflineRecord(KltOfflineRecord offlineRecord);

    public KltOfflineRecord getOfflineRecord(String resourceId);

    public KltOfflineRecord findOfflineRecord(String resourceId, String courseId);
}
