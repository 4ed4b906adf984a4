/*
 * Declares the video history operations that KltVideoRecordDao_Impl carries out: batch delete,
 * insert and update of KltVideoHistory records, plus lookups by user, by course and user, or by
 * course, user and video.
 */
package com.huawei.android.klt.widget.mydownload.db.dao;

import androidx.room.Dao;

import com.huawei.android.klt.widget.mydownload.db.enity.KltVideoHistory;

import java.util.List;

@Dao
public interface KltVideoRecordDao {
    void deleteMultiple(List<KltVideoHistory> list);

    void insert(KltVideoHistory history);

    List<KltVideoHistory> findByCourseAndUser(String courseId, String userId);

    KltVideoHistory findByCourseUserVideo(String courseId, String videoId, String userId);

    List<KltVideoHistory> findByUser(String userId);

    void update(KltVideoHistory history);
}
