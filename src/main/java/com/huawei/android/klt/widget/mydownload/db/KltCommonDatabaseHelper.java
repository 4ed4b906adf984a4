/*
 * Declares the database of four tables and hands out one process-wide instance through
 * getInstance, from which callers obtain one DAO per table.
 */
package com.huawei.android.klt.widget.mydownload.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.huawei.android.klt.widget.mydownload.db.dao.KltCourseRecordDao;
import com.huawei.android.klt.widget.mydownload.db.dao.KltDownloadRecordDao;
import com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao;
import com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao;
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord;
import com.huawei.android.klt.widget.mydownload.db.enity.KltVideoHistory;

/**
 * 离线下载数据库：下载记录、课程记录、视频观看记录和离线播放记录。
 * Room 的实现类为 {@link KltCommonDatabaseHelper_Impl}，DAO 的方法均为同步调用，需在子线程执行。
 */
@Database(entities = {KltDownloadItem.class, KltCourseItem.class, KltVideoHistory.class, KltOfflineRecord.class},
    version = 1, exportSchema = false)
public abstract class KltCommonDatabaseHelper extends RoomDatabase {

    // File name passed to Room; changing it makes getInstance open a new empty file and leaves the
    // old records unread.
    public static final String DATABASE_NAME = "klt_common_download.db";

    // Volatile so the unlocked first check in getInstance never sees a partly built instance.
    private static volatile KltCommonDatabaseHelper instance;

    /**
     * 进程内唯一的数据库实例，使用 ApplicationContext 创建
     */
    public static KltCommonDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (KltCommonDatabaseHelper.class) {
                // Second check inside the lock: a thread that waited while another thread built
                // the database returns that instance instead of building a second one.
                if (instance == null) {
                    // The application context keeps the database from holding an Activity;
                    // fallbackToDestructiveMigration means a version change without a migration
                    // drops and recreates every table, losing all stored records.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            KltCommonDatabaseHelper.class, DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .build();
                }
            }
        }
        return instance;
    }

    public abstract KltDownloadRecordDao getDownloadRecordDao();

    public abstract KltCourseRecordDao getCourseRecordDao();

    public abstract KltVideoRecordDao getVideoHistoryDao();

    public abstract KltOfflineRecordDao getOfflineRecordDao();
}
