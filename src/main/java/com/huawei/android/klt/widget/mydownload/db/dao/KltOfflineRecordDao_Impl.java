/*
 * Stores and reads rows of the offline_record table for KltOfflineRecord objects through Room. The
 * constructor builds one insert adapter and one update adapter, and both bind the object's five
 * fields to the five columns in the same order. The two query methods read those columns back into
 * the same fields, so a record comes back as it was written. Each write runs in its own
 * transaction that commits only if the adapter call returns normally. Each read borrows a pooled
 * query, runs it on the caller's thread and releases it after closing the cursor.
 */
package com.huawei.android.klt.widget.mydownload.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord;

import java.util.Collections;
import java.util.List;

/**
 * All state is the database handle and two adapters, built once in the constructor and reused by
 * every call.
 */
public final class KltOfflineRecordDao_Impl implements KltOfflineRecordDao {
    /**
     * Shared by every method: it opens and ends transactions and runs the queries.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<KltOfflineRecord> __insertionAdapterOfKltOfflineRecord;
    public final EntityDeletionOrUpdateAdapter<KltOfflineRecord> __updateAdapterOfKltOfflineRecord;

    public KltOfflineRecordDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Placeholders are bound in the column order of the INSERT: id to uid, resourceId to
        // user_id, name to course_id, path to resource_id and fileSize to last_modify. A null
        // string or a null fileSize is bound as SQL NULL, so every placeholder always gets a
        // value.
        this.__insertionAdapterOfKltOfflineRecord = new EntityInsertionAdapter<KltOfflineRecord>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, KltOfflineRecord value) {
                stmt.bindLong(1, value.id);
                if (value.resourceId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.resourceId);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                if (value.fileSize == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.fileSize.longValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL. A record with id 7 is inserted with uid
                // 7, while one with id 0 is inserted with a NULL uid. OR ABORT makes a constraint
                // conflict throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `offline_record` (`uid`,`user_id`,`course_id`,`resource_id`,`last_modify`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        // Positions 1 to 5 get the same values as the insert, and position 6 repeats the id for
        // the WHERE clause. uid is therefore set to its current value and the row is found by id;
        // when no row has that uid, nothing changes and no error is raised.
        this.__updateAdapterOfKltOfflineRecord = new EntityDeletionOrUpdateAdapter<KltOfflineRecord>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, KltOfflineRecord value) {
                stmt.bindLong(1, value.id);
                if (value.resourceId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.resourceId);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                if (value.fileSize == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.fileSize.longValue());
                }
                stmt.bindLong(6, value.id);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `offline_record` SET `uid` = ?,`user_id` = ?,`course_id` = ?,`resource_id` = ?,`last_modify` = ? WHERE `uid` = ?";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao
    public void insertOfflineRecord(KltOfflineRecord offlineRecord) {
        // Checked before the transaction starts, so a call made while a suspending Room
        // transaction is active fails before it touches the database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped, endTransaction in the
            // finally block rolls the insert back, and the exception reaches the caller.
            this.__insertionAdapterOfKltOfflineRecord.insert(offlineRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao
    public KltOfflineRecord getOfflineRecord(String userId) {
        // The user's rows are sorted by last_modify descending and only the first is read. With
        // last_modify values 100, 300 and 200, the record holding 300 is returned. A null userId
        // binds NULL, and because user_id = NULL is never true in SQL, no row matches and the
        // method returns null.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM offline_record WHERE user_id = ? ORDER BY last_modify DESC", 1);
        if (userId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        KltOfflineRecord _result = null;
        // false asks Room not to copy the cursor first; null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            // Indexes are looked up by column name once before any row is read; a missing column
            // throws here instead of reading the wrong position.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            // Only the first row is mapped; when no row matches, _result stays null.
            if (_cursor.moveToFirst()) {
                _result = new KltOfflineRecord();
                // user_id flows into resourceId, course_id into name and resource_id into path,
                // mirroring the insert binding so that read values equal written ones.
                _result.id = _cursor.getInt(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.resourceId = null;
                } else {
                    _result.resourceId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfCourseId);
                }
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _result.path = null;
                } else {
                    _result.path = _cursor.getString(_cursorIndexOfResourceId);
                }
                if (_cursor.isNull(_cursorIndexOfLastModify)) {
                    _result.fileSize = null;
                } else {
                    // last_modify goes into the boxed fileSize, so a NULL column stays null
                    // instead of becoming 0.
                    _result.fileSize = Long.valueOf(_cursor.getLong(_cursorIndexOfLastModify));
                }
            }
            return _result;
        } finally {
            // The cursor is closed before release hands the query object back to Room's shared
            // pool; sql must not be touched after release.
            _cursor.close();
            sql.release();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao
    public void updateOfflineRecord(KltOfflineRecord offlineRecord) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this one record and its affected-row count is discarded.
            // A record whose id matches no row leaves the table unchanged, and the caller is not
            // told.
            this.__updateAdapterOfKltOfflineRecord.handle(offlineRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao
    public KltOfflineRecord findOfflineRecord(String userId, String courseId) {
        // The query matches on both user and course with no ORDER BY. When several rows match, SQL
        // fixes no order, so which one is returned is not determined. A null for either argument
        // matches no row and yields null.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM offline_record WHERE user_id = ? AND course_id = ?", 2);
        if (userId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, userId);
        }
        if (courseId == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, courseId);
        }
        this.__db.assertNotSuspendingTransaction();
        KltOfflineRecord _result = null;
        Cursor _cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            int _cursorIndexOfLastModify = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            if (_cursor.moveToFirst()) {
                _result = new KltOfflineRecord();
                _result.id = _cursor.getInt(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.resourceId = null;
                } else {
                    _result.resourceId = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_cursor.isNull(_cursorIndexOfCourseId)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfCourseId);
                }
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _result.path = null;
                } else {
                    _result.path = _cursor.getString(_cursorIndexOfResourceId);
                }
                if (_cursor.isNull(_cursorIndexOfLastModify)) {
                    _result.fileSize = null;
                } else {
                    _result.fileSize = Long.valueOf(_cursor.getLong(_cursorIndexOfLastModify));
                }
            }
            return _result;
        } finally {
            _cursor.close();
            sql.release();
        }
    }
}
