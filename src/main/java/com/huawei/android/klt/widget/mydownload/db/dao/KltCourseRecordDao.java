/*
 * Room DAO contract for course rows: insert, update and delete a KltCourseItem, and read one
 * course or all courses for a user id. KltCourseRecordDao_Impl holds the SQL.
 */
package com.huawei.android.klt.widget.mydownload.db.dao;

import androidx.room.Dao;

import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem;

import java.util.List;

@Dao
public interface KltCourseRecordDao {
    void insertCourseRecord(KltCourseItem courseItem);

    void updateCourseRecord(KltCourseItem courseItem);

    void deleteCourseRecord(KltCourseItem courseItem);

    KltCourseItem getCourseRecord(String courseId, String userId);

    List<KltCourseItem> getCourseRecords(String userId);
}
