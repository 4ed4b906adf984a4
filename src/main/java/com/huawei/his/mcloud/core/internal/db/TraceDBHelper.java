/*
 * Gives process-wide static access to the greenDAO database "mcloud_core.db" that stores TraceInfo
 * records. init must run first, because every other static method dereferences mDBHelper and
 * throws a NullPointerException while it is null. The constructor opens a writable database
 * through TraceOpenHelper, which migrates the tables when the schema version changes, and keeps
 * one DaoSession that all the queries share.
 */
package com.huawei.his.mcloud.core.internal.db;

import android.content.Context;

import trace.storage.DaoMaster;
import trace.storage.DaoSession;

import com.greendao.core.TraceInfoDao;
import com.huawei.his.mcloud.core.internal.entity.TraceInfo;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class TraceDBHelper {

    public static TraceDBHelper mDBHelper;
    public DaoSession daoSession;

    public static final String NAME_DB = "mcloud_core.db";

    public TraceDBHelper(Context context) {
        TraceOpenHelper helper = new TraceOpenHelper(context, NAME_DB, TraceInfoDao.class);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static void init(Context context) {
        // Only the first call creates the helper; later calls, even with a different context,
        // reuse that first instance.
        if (mDBHelper == null) {
            synchronized (NAME_DB) {
                if (mDBHelper == null) {
                    mDBHelper = new TraceDBHelper(context);
                }
            }
        }
    }

    public static void addTraceInfo(final TraceInfo info) {
        mDBHelper.daoSession.getTraceInfoDao().insert(info);
    }

    /**
     * Unlike addTraceInfo, save updates the row when the entity already has a key and inserts it
     * otherwise.
     */
    public static void saveTraceInfo(final TraceInfo traceInfo) {
        DaoSession daoSession = mDBHelper.daoSession;
        daoSession.getTraceInfoDao().save(traceInfo);
    }

    public static List<TraceInfo> getLtTraceInfoByRecordTime(String recordTime) {
        QueryBuilder<TraceInfo> builder = mDBHelper.daoSession.getTraceInfoDao().queryBuilder();
        // RecordAt is compared as a string, so "older than" follows text order. Records are
        // matched correctly only when stored times and the argument use a format whose text order
        // matches time order.
        builder.where(TraceInfoDao.Properties.RecordAt.lt(recordTime));
        return builder.list();
    }

    public static long getKeyOfTraceInfo(final TraceInfo info) {
        return mDBHelper.daoSession.getTraceInfoDao().getKey(info);
    }

    public static List<TraceInfo> getAll() {
        DaoSession daoSession = mDBHelper.daoSession;
        return daoSession.loadAll(TraceInfo.class);
    }

    public static void deleteLtByRecordTime(String recordTime) {
        // Deletes, in a single transaction, exactly the records that getLtTraceInfoByRecordTime
        // returns.
        mDBHelper.daoSession.getTraceInfoDao().deleteInTx(getLtTraceInfoByRecordTime(recordTime));
    }

    public static void deleteAll() {
        mDBHelper.daoSession.getTraceInfoDao().deleteAll();
    }

    public static long countTraceInfo(){
        return mDBHelper.daoSession.getTraceInfoDao().count();
    }

    public static boolean existData(String recordTime){
        List<TraceInfo> list = getLtTraceInfoByRecordTime(recordTime);
        // Returns true when at least one record has a RecordAt strictly less than recordTime.
        if (list != null && list.size() > 0){
            return true;
        }
        return false;
    }

}
