/*
 * Persists playback history rows of the videohistory table for KltVideoHistory objects through
 * Room. The constructor prepares insert, delete and update adapters. The insert and update
 * adapters bind the object's getters to the seven columns in one fixed order, and the three
 * finders set the same properties from those columns, so written values come back in the same
 * properties. Each write wraps its adapter call in a transaction that commits only when the call
 * returns normally. The finders borrow a pooled query, map the cursor and release both in finally.
 * Deletion matches on id alone.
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

import com.huawei.android.klt.widget.mydownload.db.enity.KltVideoHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state is the database handle and three adapters, built once in the constructor and shared by
 * every call.
 */
public final class KltVideoRecordDao_Impl implements KltVideoRecordDao {
    public final RoomDatabase __db;
    /**
     * Used only by deleteMultiple; it binds just the id of each record.
     */
    public final EntityDeletionOrUpdateAdapter<KltVideoHistory> __deletionAdapterOfKltVideoHistory;
    public final EntityInsertionAdapter<KltVideoHistory> __insertionAdapterOfKltVideoHistory;
    public final EntityDeletionOrUpdateAdapter<KltVideoHistory> __updateAdapterOfKltVideoHistory;

    public KltVideoRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Placeholders are bound in the INSERT column order. id goes to id, resourceId to
        // resource_apply_id, itemName to course_id, itemCover to video_id and path to user_id;
        // duration goes to last_play_time and lastPosition to duration_time. Null strings are
        // bound as SQL NULL. The two longs are always bound as numbers.
        this.__insertionAdapterOfKltVideoHistory = new EntityInsertionAdapter<KltVideoHistory>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, KltVideoHistory value) {
                stmt.bindLong(1, value.id);
                if (value.getResourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getResourceId());
                }
                if (value.getItemName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getItemName());
                }
                if (value.getItemCover() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getItemCover());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                stmt.bindLong(6, value.getDuration());
                stmt.bindLong(7, value.getLastPosition());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a new record with id 0 is inserted
                // with a NULL id, while one with id 12 keeps 12. OR ABORT makes a constraint
                // conflict throw instead of overwriting a row.
                return "INSERT OR ABORT INTO `videohistory` (`id`,`resource_apply_id`,`course_id`,`video_id`,`user_id`,`last_play_time`,`duration_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Only the id is bound, so the other properties of a record passed for deletion are
        // ignored. An id that matches no row deletes nothing and raises no error.
        this.__deletionAdapterOfKltVideoHistory = new EntityDeletionOrUpdateAdapter<KltVideoHistory>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, KltVideoHistory value) {
                stmt.bindLong(1, value.id);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `videohistory` WHERE `id` = ?";
            }
        };
        // Positions 1 to 7 repeat the insert binding, and position 8 repeats the id for the WHERE
        // clause. The row is found by id and keeps its id; every other column is overwritten with
        // the object's current values.
        this.__updateAdapterOfKltVideoHistory = new EntityDeletionOrUpdateAdapter<KltVideoHistory>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, KltVideoHistory value) {
                stmt.bindLong(1, value.id);
                if (value.getResourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getResourceId());
                }
                if (value.getItemName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getItemName());
                }
                if (value.getItemCover() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getItemCover());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                stmt.bindLong(6, value.getDuration());
                stmt.bindLong(7, value.getLastPosition());
                stmt.bindLong(8, value.id);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `videohistory` SET `id` = ?,`resource_apply_id` = ?,`course_id` = ?,`video_id` = ?,`user_id` = ?,`last_play_time` = ?,`duration_time` = ? WHERE `id` = ?";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao
    public void deleteMultiple(List<KltVideoHistory> records) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the delete once per record in list order inside this one
            // transaction, so if any delete throws, the earlier deletes are rolled back as well.
            // An empty list commits with no change.
            this.__deletionAdapterOfKltVideoHistory.handleMultiple(records);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao
    public void insert(KltVideoHistory history) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An exception from the insert skips setTransactionSuccessful, so endTransaction rolls
            // the insert back and the exception reaches the caller.
            this.__insertionAdapterOfKltVideoHistory.insert(history);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao
    public List<KltVideoHistory> findByCourseAndUser(String courseId, String userId) {
        // Reused for each row; both branches assign it before setResourceId reads it, so no value
        // carries over from the previous row.
        String _item;
        // Rows come back newest id first: ids 3, 7 and 5 are returned as 7, 5, 3. A null courseId
        // or userId binds NULL, which no row equals in SQL, so the result is then an empty list.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM videohistory WHERE course_id = ? AND user_id = ? order by id desc", 2);
        if (courseId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, courseId);
        }
        if (userId == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            // Indexes are resolved by column name once before the loop; a missing column throws
            // here rather than shifting every read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_apply_id");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfItemCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_time");
            // The list is presized to the cursor's row count. With no matching rows, the loop
            // never runs and an empty list is returned, never null.
            List<KltVideoHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KltVideoHistory _item2 = new KltVideoHistory();
                _item2.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(_cursorIndexOfResourceId);
                }
                _item2.setResourceId(_item);
                // course_id fills itemName, video_id fills itemCover and user_id fills path,
                // matching the positions the insert adapter writes them to.
                String tmpItemName = _cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName);
                _item2.setItemName(tmpItemName);
                String tmpItemCover = _cursor.isNull(_cursorIndexOfItemCover) ? null : _cursor.getString(_cursorIndexOfItemCover);
                _item2.setItemCover(tmpItemCover);
                String tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                _item2.setPath(tmpPath);
                // last_play_time is read into duration and duration_time into lastPosition,
                // matching insert positions 6 and 7.
                _item2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item2.setLastPosition(_cursor.getLong(_cursorIndexOfLastPosition));
                _result.add(_item2);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to Room's pool, on both
            // normal return and exception.
            _cursor.close();
            sql.release();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao
    public List<KltVideoHistory> findByUser(String userId) {
        String _item;
        // The same newest-id-first ordering applies, across all of the user's courses; a null
        // userId yields an empty list.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM videohistory WHERE user_id = ? order by id desc", 1);
        if (userId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_apply_id");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfItemCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_time");
            List<KltVideoHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KltVideoHistory _item2 = new KltVideoHistory();
                _item2.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfResourceId)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(_cursorIndexOfResourceId);
                }
                _item2.setResourceId(_item);
                String tmpItemName = _cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName);
                _item2.setItemName(tmpItemName);
                String tmpItemCover = _cursor.isNull(_cursorIndexOfItemCover) ? null : _cursor.getString(_cursorIndexOfItemCover);
                _item2.setItemCover(tmpItemCover);
                String tmpPath = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                _item2.setPath(tmpPath);
                _item2.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item2.setLastPosition(_cursor.getLong(_cursorIndexOfLastPosition));
                _result.add(_item2);
            }
            return _result;
        } finally {
            _cursor.close();
            sql.release();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao
    public KltVideoHistory findByCourseUserVideo(String courseId, String videoId, String userId) {
        KltVideoHistory _result = null;
        // The placeholder order is course, user, video, which differs from the parameter order
        // courseId, videoId, userId. Each argument is bound to its own placeholder by name below,
        // so callers follow the method signature. LIMIT 1 reads at most one row.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM videohistory WHERE course_id = ? AND user_id = ? AND video_id = ?  limit 1", 3);
        if (courseId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, courseId);
        }
        if (userId == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, userId);
        }
        if (videoId == null) {
            sql.bindNull(3);
        } else {
            sql.bindString(3, videoId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_apply_id");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfItemCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "last_play_time");
            int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_time");
            // When no row matches, the method returns null; otherwise the single row is mapped
            // with the same column-to-property pairing as the list finders.
            if (_cursor.moveToFirst()) {
                _result = new KltVideoHistory();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.setResourceId(_cursor.isNull(_cursorIndexOfResourceId) ? null : _cursor.getString(_cursorIndexOfResourceId));
                _result.setItemName(_cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName));
                _result.setItemCover(_cursor.isNull(_cursorIndexOfItemCover) ? null : _cursor.getString(_cursorIndexOfItemCover));
                _result.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
                _result.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _result.setLastPosition(_cursor.getLong(_cursorIndexOfLastPosition));
            }
            return _result;
        } finally {
            _cursor.close();
            sql.release();
        }
    }

    @Override // com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao
    public void update(KltVideoHistory history) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this one record and discards the affected-row count, so
            // an id that matches no row leaves the table unchanged without an error.
            this.__updateAdapterOfKltVideoHistory.handle(history);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
