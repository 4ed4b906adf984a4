/*
 * Implements KltCourseRecordDao on Room's SQLite layer for the courserecord table. The constructor
 * builds three statement adapters (insert, delete by id, update by id) that bind a KltCourseItem's
 * fields to columns in a fixed order. Each write method runs its adapter inside its own
 * transaction. Both reads bind their arguments to a pooled query and map each cursor row back into
 * a KltCourseItem using the same field-to-column pairing. They always close the cursor and release
 * the statement.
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

import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Built around the RoomDatabase it works on. Every method runs synchronously on the calling
 * thread.
 */
public final class KltCourseRecordDao_Impl implements KltCourseRecordDao {
    /**
     * The database used by all three adapters and both queries; it also holds the transaction
     * state the write methods begin and end.
     */
    public final RoomDatabase database;

    /**
     * Insert adapter for KltCourseItem; it keeps one compiled statement and reuses it across
     * calls.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Deletes by primary key only, so every other field of the passed item is ignored.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites every column of the row whose id equals the item's id.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public KltCourseRecordDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<KltCourseItem>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a fresh row id.
                // For example, an unsaved item with id 0 gets the next rowid, while id 7 is
                // inserted as 7. OR ABORT makes a key conflict fail the statement with an
                // exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `courserecord` (`id`,`course_id`,`application_id`,`application_type`,`course_details_url`,`course_name`,`course_cover`,`complet_count`,`type`,`user_id`,`add_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KltCourseItem value) {
                // Placeholder order must follow the column list above: index 1 is id, and indexes
                // 2 to 11 follow the columns left to right.
                stmt.bindLong(1, value.id);
                if (value.getResourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getResourceId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                // totalCount is written to the application_type column, and both reads map that
                // column back to totalCount, so the pairing must stay the same on every side.
                stmt.bindLong(4, value.getTotalCount());
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                if (value.getItemName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getItemName());
                }
                if (value.getItemCover() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getItemCover());
                }
                // mobileRank goes into complet_count, the counter that KltDownloadRecordUtil
                // increments when a download completes.
                stmt.bindLong(8, value.getMobileRank());
                if (value.getDownloadStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDownloadStatus());
                }
                if (value.getResourceType() == null) {
                    stmt.bindNull(10);
                } else {
                    // resourceType is written to the user_id column, which is the column
                    // getCourseRecords filters on.
                    stmt.bindString(10, value.getResourceType());
                }
                stmt.bindLong(11, value.getAddTime());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<KltCourseItem>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `courserecord` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KltCourseItem value) {
                // Only the id is bound, so an item whose id matches no row deletes nothing.
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<KltCourseItem>(database) {
            @Override
            public String createQuery() {
                // Placeholder 12 is the WHERE key. Both it and placeholder 1 in SET take value.id,
                // so this statement never changes a row's id.
                return "UPDATE OR ABORT `courserecord` SET `id` = ?,`course_id` = ?,`application_id` = ?,`application_type` = ?,`course_details_url` = ?,`course_name` = ?,`course_cover` = ?,`complet_count` = ?,`type` = ?,`user_id` = ?,`add_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KltCourseItem value) {
                stmt.bindLong(1, value.id);
                if (value.getResourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getResourceId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                stmt.bindLong(4, value.getTotalCount());
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                if (value.getItemName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getItemName());
                }
                if (value.getItemCover() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getItemCover());
                }
                stmt.bindLong(8, value.getMobileRank());
                if (value.getDownloadStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDownloadStatus());
                }
                if (value.getResourceType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getResourceType());
                }
                stmt.bindLong(11, value.getAddTime());
                // Binds the WHERE clause; an id that matches no row updates nothing and raises no
                // error.
                stmt.bindLong(12, value.id);
            }
        };
    }

    /**
     * No type converters are needed because every field maps to a plain integer or text column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertCourseRecord(KltCourseItem courseItem) {
        // Throws if called from inside a suspending Room transaction, where this blocking path may
        // not run.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(courseItem);
            // Marking success before endTransaction lets the insert commit. If the insert throws,
            // this line is skipped and endTransaction rolls it back.
            database.setTransactionSuccessful();
        } finally {
            // Runs on every path, so the transaction is never left open.
            database.endTransaction();
        }
    }

    @Override
    public void deleteCourseRecord(KltCourseItem courseItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of affected rows, but it is discarded here, so callers
            // cannot tell whether a row was removed.
            deleteAdapter.handle(courseItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCourseRecord(KltCourseItem courseItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The affected-row count is dropped here as well, so an update that matched no id
            // looks the same to the caller as one that did.
            updateAdapter.handle(courseItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public KltCourseItem getCourseRecord(String courseId, String userId) {
        final String _sql = "SELECT * FROM courserecord WHERE course_id = ? AND user_id = ?";
        // acquire takes a statement sized for 2 arguments from Room's shared pool; it must be
        // handed back through release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null courseId binds SQL NULL, and course_id = NULL never matches, so the method then
        // returns null.
        if (courseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, courseId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and the null signal means the query cannot
        // be cancelled.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once by name; a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            // Column names differ from field names. For example, application_id holds url and type
            // holds downloadStatus, mirroring the insert binding.
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "application_type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "course_details_url");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
            final int _cursorIndexOfItemCover = CursorUtil.getColumnIndexOrThrow(_cursor, "course_cover");
            final int _cursorIndexOfMobileRank = CursorUtil.getColumnIndexOrThrow(_cursor, "complet_count");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
            final KltCourseItem _result;
            // Only the first row is mapped. If several rows match the course and user, the rest
            // are ignored, and which row comes first is up to SQLite because the query has no
            // ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new KltCourseItem();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                final String _tmpResourceId;
                // Each text column is checked with isNull before getString, so an SQL NULL stays a
                // Java null.
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _tmpResourceId = null;
                } else {
                    _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                }
                _result.setResourceId(_tmpResourceId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final int _tmpTotalCount;
                // Numeric columns are read straight into primitives with no null check.
                _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _result.setTotalCount(_tmpTotalCount);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                _result.setItemName(_tmpItemName);
                final String _tmpItemCover;
                if (_cursor.isNull(_cursorIndexOfItemCover)) {
                    _tmpItemCover = null;
                } else {
                    _tmpItemCover = _cursor.getString(_cursorIndexOfItemCover);
                }
                _result.setItemCover(_tmpItemCover);
                final int _tmpMobileRank;
                _tmpMobileRank = _cursor.getInt(_cursorIndexOfMobileRank);
                _result.setMobileRank(_tmpMobileRank);
                final String _tmpDownloadStatus;
                if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
                    _tmpDownloadStatus = null;
                } else {
                    _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
                }
                _result.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpResourceType;
                if (_cursor.isNull(_cursorIndexOfResourceType)) {
                    _tmpResourceType = null;
                } else {
                    _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
                }
                _result.setResourceType(_tmpResourceType);
                final long _tmpAddTime;
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                _result.setAddTime(_tmpAddTime);
            } else {
                // No matching row gives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Close and release run even if mapping throws, so the pooled statement always goes
            // back for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<KltCourseItem> getCourseRecords(String userId) {
        // Newest first by add_time: rows added at 300, 100 and 200 come back as 300, 200, 100.
        final String _sql = "SELECT * FROM courserecord WHERE user_id = ? order by add_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "application_type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "course_details_url");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
            final int _cursorIndexOfItemCover = CursorUtil.getColumnIndexOrThrow(_cursor, "course_cover");
            final int _cursorIndexOfMobileRank = CursorUtil.getColumnIndexOrThrow(_cursor, "complet_count");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
            // Sized from the row count up front; an empty result gives an empty list, never null.
            final List<KltCourseItem> _result = new ArrayList<KltCourseItem>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row once in query order.
            while(_cursor.moveToNext()) {
                final KltCourseItem _item;
                _item = new KltCourseItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final String _tmpResourceId;
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _tmpResourceId = null;
                } else {
                    _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                }
                _item.setResourceId(_tmpResourceId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmpUrl);
                final int _tmpTotalCount;
                _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item.setTotalCount(_tmpTotalCount);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                _item.setItemName(_tmpItemName);
                final String _tmpItemCover;
                if (_cursor.isNull(_cursorIndexOfItemCover)) {
                    _tmpItemCover = null;
                } else {
                    _tmpItemCover = _cursor.getString(_cursorIndexOfItemCover);
                }
                _item.setItemCover(_tmpItemCover);
                final int _tmpMobileRank;
                _tmpMobileRank = _cursor.getInt(_cursorIndexOfMobileRank);
                _item.setMobileRank(_tmpMobileRank);
                final String _tmpDownloadStatus;
                if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
                    _tmpDownloadStatus = null;
                } else {
                    _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
                }
                _item.setDownloadStatus(_tmpDownloadStatus);
                final String _tmpResourceType;
                if (_cursor.isNull(_cursorIndexOfResourceType)) {
                    _tmpResourceType = null;
                } else {
                    _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
                }
                _item.setResourceType(_tmpResourceType);
                final long _tmpAddTime;
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                _item.setAddTime(_tmpAddTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement here mirrors getCourseRecord
            // and happens even when a row fails to map.
            _cursor.close();
            _statement.release();
        }
    }
}
