package com.huawei.his.mcloud.core.internal.db;

import android.content.Context;

import c.j.a.b_2;

import com.greendao.core.TraceInfoDao;
import com.huawei.his.mcloud.core.internal.entity.TraceInfo;

import java.util.List;

import k.b.b.g.a_2;
import k.b.b.j.f_2;

/**
 * Static access to the trace table; init must run first, since every other method dereferences
 * mDBHelper and throws NullPointerException before that.
 */
public class TraceDBHelper {

    public static TraceDBHelper mDBHelper;
    public b_2 daoSession;

    public static final String NAME_DB = "mcloud_core.db";

    public TraceDBHelper(Context context) {
        TraceOpenHelper helper = new TraceOpenHelper(context, NAME_DB, TraceInfoDao.class);
        a_2 db = helper.getWritableDb();
        daoSession = new c.j.a.a_2(db).d();
    }

    public static void init(Context context) {
        // Only the first init creates the helper; later calls and their contexts are ignored.
        if (mDBHelper == null) {
            synchronized (NAME_DB) {
                if (mDBHelper == null) {
                    mDBHelper = new TraceDBHelper(context);
                }
            }
        }
    }

    public static void addTraceInfo(final TraceInfo info) {
        mDBHelper.daoSession.d().E(info);
    }

    public static void saveTraceInfo(final TraceInfo traceInfo) {
        b_2 daoSession = mDBHelper.daoSession;
        daoSession.d().D(traceInfo);
    }

    public static List<TraceInfo> getLtTraceInfoByRecordTime(String recordTime) {
        f_2<TraceInfo> builder = mDBHelper.daoSession.d().A();
        builder.i(TraceInfoDao.Properties.RecordAt.a(recordTime));
        return builder.h();
    }

    public static long getKeyOfTraceInfo(final TraceInfo info) {
        return mDBHelper.daoSession.d().n(info);
    }

    public static List<TraceInfo> getAll() {
        b_2 daoSession = mDBHelper.daoSession;
        return daoSession.b(TraceInfo.class);
    }

    public static void deleteLtByRecordTime(String recordTime) {
        // Deletes exactly the rows that getLtTraceInfoByRecordTime returns for the same
        // recordTime.
        mDBHelper.daoSession.d().i(getLtTraceInfoByRecordTime(recordTime));
    }

    public static void deleteAll() {
        mDBHelper.daoSession.d().g();
    }

    public static long countTraceInfo(){
        return mDBHelper.daoSession.d().f();
    }

    public static boolean existData(String recordTime){
        List<TraceInfo> list = getLtTraceInfoByRecordTime(recordTime);
        // True when that query finds at least one row; a null result counts as none.
        if (list != null && list.size() > 0){
            return true;
        }
        return false;
    }

}
