/*
 * Maps rows of the downloadrecord table to and from KltDownloadItem objects through Room. It
 * offers insert, update and delete by id, plus four row lookups and a count, all filtered by user.
 * The constructor builds three statement adapters over one shared database handle; each pairs SQL
 * with a bind method that writes item fields into positional parameters, and each write method
 * runs its adapter inside a transaction. Each read binds its filters into a pooled
 * RoomSQLiteQuery, reads the cursor, then closes it and returns the query to its pool. Filters are
 * equality tests, so a null argument matches no row.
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

import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state besides the database and the three adapters, all set once in the constructor, so
 * one instance can serve every call made against the same database.
 */
public final class KltDownloadRecordDao_Impl implements KltDownloadRecordDao {
    /**
     * The database every method uses for its transactions and queries; each of the three adapters
     * is built on it too.
     */
    public final RoomDatabase __db;
    /**
     * Deletes by id only, so no other field of the passed item affects which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<KltDownloadItem>
        __deletionAdapterOfKltDownloadItem;
    /**
     * Writes all seventeen columns of a new row from a single item.
     */
    public final EntityInsertionAdapter<KltDownloadItem> __insertionAdapterOfKltDownloadItem;
    /**
     * Rewrites every column of the row whose id matches the item's id.
     */
    public final EntityDeletionOrUpdateAdapter<KltDownloadItem>
        __updateAdapterOfKltDownloadItem;

    /**
     * Only builds the three adapters and stores the database; no statement is run here, and the
     * adapters keep their compiled statements for reuse across calls.
     */
    public KltDownloadRecordDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Room compiles the SQL from createQuery and fills it with bind on each insert; the
        // parameter positions in bind must follow the column order listed in the INSERT, so adding
        // or reordering a column means changing both together.
        this.__insertionAdapterOfKltDownloadItem = new EntityInsertionAdapter<KltDownloadItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KltDownloadItem item) {
                // The id is written exactly as getId returns it; nothing here substitutes a
                // generated key, so the caller decides the stored id.
                statement.bindLong(1, item.getId());
                // Every nullable text field takes this shape: a Java null becomes SQL NULL and any
                // other value is bound as a string, because bindString does not accept null.
                if (item.getResourceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getResourceId());
                }
                if (item.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getUrl());
                }
                if (item.getDownloadId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getDownloadId());
                }
                if (item.getPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getPath());
                }
                if (item.getItemName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getItemName());
                }
                if (item.getItemCover() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getItemCover());
                }
                if (item.getCourseId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getCourseId());
                }
                if (item.getDownloadStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, item.getDownloadStatus());
                }
                // Numeric fields go through bindLong directly and are never bound as NULL;
                // add_time at 10, total_count at 11, file_size at 12 and mobile_rank at 14 sit
                // between the text columns exactly as the column list orders them.
                statement.bindLong(10, item.getAdd_time());
                statement.bindLong(11, item.getTotalCount());
                statement.bindLong(12, item.getFileSize());
                if (item.getResourceTime() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, item.getResourceTime());
                }
                statement.bindLong(14, item.getMobileRank());
                if (item.getResourceType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, item.getResourceType());
                }
                if (item.getUserId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, item.getUserId());
                }
                if (item.getParentId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.getParentId());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint failure makes SQLite undo this statement and raise
                // an error, which surfaces as an exception out of insertDownloadRecord.
                return "INSERT OR ABORT INTO `downloadrecord` (`id`,`resource_id`,`url`,`download_id`,`path`,`item_name`,`item_Cover`,`course_id`,`download_status`,`add_time`,`total_count`,`file_size`,`resource_time`,`mobile_rank`,`resource_type`,`user_id`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfKltDownloadItem = new EntityDeletionOrUpdateAdapter<KltDownloadItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KltDownloadItem item) {
                // Only parameter 1 is bound because the DELETE's WHERE clause holds the
                // statement's only placeholder.
                statement.bindLong(1, item.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `downloadrecord` WHERE `id` = ?";
            }
        };
        // Binds positions 1 to 17 in the same order as the insert adapter, then adds an eighteenth
        // parameter for the WHERE clause.
        this.__updateAdapterOfKltDownloadItem = new EntityDeletionOrUpdateAdapter<KltDownloadItem>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KltDownloadItem item) {
                statement.bindLong(1, item.getId());
                if (item.getResourceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getResourceId());
                }
                if (item.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getUrl());
                }
                if (item.getDownloadId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getDownloadId());
                }
                if (item.getPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getPath());
                }
                if (item.getItemName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getItemName());
                }
                if (item.getItemCover() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getItemCover());
                }
                if (item.getCourseId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getCourseId());
                }
                if (item.getDownloadStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, item.getDownloadStatus());
                }
                statement.bindLong(10, item.getAdd_time());
                statement.bindLong(11, item.getTotalCount());
                statement.bindLong(12, item.getFileSize());
                if (item.getResourceTime() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, item.getResourceTime());
                }
                statement.bindLong(14, item.getMobileRank());
                if (item.getResourceType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, item.getResourceType());
                }
                if (item.getUserId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, item.getUserId());
                }
                if (item.getParentId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.getParentId());
                }
                // Parameter 18 is the WHERE id, so the row is found by the item's current id;
                // position 1 sets id to that same value, so an update never changes a row's id.
                // Example: an item with id 7 produces SET id = 7, ... WHERE id = 7.
                statement.bindLong(18, item.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT again: a constraint failure raises an error and leaves the row as it
                // was.
                return "UPDATE OR ABORT `downloadrecord` SET `id` = ?,`resource_id` = ?,`url` = ?,`download_id` = ?,`path` = ?,`item_name` = ?,`item_Cover` = ?,`course_id` = ?,`download_status` = ?,`add_time` = ?,`total_count` = ?,`file_size` = ?,`resource_time` = ?,`mobile_rank` = ?,`resource_type` = ?,`user_id` = ?,`parent_id` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Room asks this for the type converters the DAO needs; the empty list means every column maps
     * directly to a string, int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns one user's items for one course that have the given resource type and status, sorted
     * by mobile_rank ascending; rows with equal rank come back in an order SQLite does not
     * guarantee. When nothing matches the result is an empty list, never null.
     */
    @Override
    public List<KltDownloadItem> listCompletedByType(String courseId, String userId, String resourceType, String downloadStatus) {
        String sql = "SELECT * FROM downloadrecord WHERE course_id=? AND user_id=? AND resource_type=? AND download_status=? order by mobile_rank";
        // acquire takes a query from Room's shared pool sized for four arguments; it must be
        // handed back with release in the finally block once the cursor is done.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 4);
        // A null argument binds SQL NULL, and course_id=NULL is never true in SQL, so a null
        // courseId, userId, resourceType or downloadStatus yields an empty list rather than
        // matching rows whose column is NULL.
        if (courseId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, courseId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        if (resourceType == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, resourceType);
        }
        if (downloadStatus == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, downloadStatus);
        }
        // Room's guard against running this blocking query inside a coroutine-based transaction;
        // it throws in that case before any query runs.
        this.__db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory and null means no cancellation
        // signal, so rows are read straight from the live cursor.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, instead of per row; a
            // missing column throws IllegalArgumentException, which still passes through the
            // finally block and closes the cursor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "download_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "item_Cover");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "total_count");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_rank");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_type");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            // Sized from the row count so the list need not grow; with zero rows the loop below
            // never runs and an empty list is returned.
            List<KltDownloadItem> _result = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and the loop stops after the last row.
            while (cursor.moveToNext()) {
                KltDownloadItem _item = new KltDownloadItem();
                // id, total_count and mobile_rank are read as int and add_time and file_size as
                // long; each text column is checked with isNull first so a SQL NULL becomes a Java
                // null.
                _item.setId(cursor.getInt(columnIndexOrThrow));
                _item.setResourceId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _item.setUrl(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _item.setDownloadId(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                _item.setPath(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                _item.setItemName(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _item.setItemCover(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                _item.setCourseId(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                _item.setDownloadStatus(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _item.setAdd_time(cursor.getLong(columnIndexOrThrow10));
                _item.setTotalCount(cursor.getInt(columnIndexOrThrow11));
                _item.setFileSize(cursor.getLong(columnIndexOrThrow12));
                _item.setResourceTime(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                _item.setMobileRank(cursor.getInt(columnIndexOrThrow14));
                _item.setResourceType(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                _item.setUserId(cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16));
                _item.setParentId(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                _result.add(_item);
            }
            // The list is fully built before finally runs, so closing the cursor afterwards does
            // not change what is returned.
            return _result;
        } finally {
            // The cursor is closed before the query is released; the query must not be touched
            // after release because the pool may hand it to another caller.
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts one row inside its own transaction; an exception from the adapter skips
     * setTransactionSuccessful, so endTransaction rolls the insert back and the exception reaches
     * the caller.
     */
    @Override
    public void insertDownloadRecord(KltDownloadItem item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row id SQLite reports for the insert is not returned; a caller that needs the
            // stored row must read it back, for example with getDownloadRecord.
            this.__insertionAdapterOfKltDownloadItem.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is always ended, committing only when it was
            // marked successful above.
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals item.getId(); handle's count of removed rows is discarded,
     * so deleting an id that is not stored completes without error.
     */
    @Override
    public void deleteDownloadRecord(KltDownloadItem item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfKltDownloadItem.handle(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Overwrites every column of the row with the item's id; as with delete, the changed-row count
     * is dropped, so an item whose id has no row is ignored rather than inserted.
     */
    @Override
    public void updateDownloadRecord(KltDownloadItem item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfKltDownloadItem.handle(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Looks up one record by resource and user, returning null when none match. The query has no
     * ORDER BY and only the first row is read, so if several rows share the pair, which one comes
     * back is not determined.
     */
    @Override
    public KltDownloadItem getDownloadRecord(String resourceId, String userId) {
        KltDownloadItem _result;
        String sql = "SELECT * FROM downloadrecord WHERE resource_id = ? and user_id= ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        if (resourceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, resourceId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "download_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "item_Cover");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "total_count");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_rank");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_type");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            // moveToFirst returns false for an empty result, and that is what selects the null
            // branch below.
            if (cursor.moveToFirst()) {
                KltDownloadItem _result2 = new KltDownloadItem();
                _result2.setId(cursor.getInt(columnIndexOrThrow));
                _result2.setResourceId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _result2.setUrl(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _result2.setDownloadId(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                _result2.setPath(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                _result2.setItemName(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _result2.setItemCover(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                _result2.setCourseId(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                _result2.setDownloadStatus(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _result2.setAdd_time(cursor.getLong(columnIndexOrThrow10));
                _result2.setTotalCount(cursor.getInt(columnIndexOrThrow11));
                _result2.setFileSize(cursor.getLong(columnIndexOrThrow12));
                _result2.setResourceTime(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                _result2.setMobileRank(cursor.getInt(columnIndexOrThrow14));
                _result2.setResourceType(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                _result2.setUserId(cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16));
                _result2.setParentId(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                _result = _result2;
            } else {
                // Also reached whenever either argument is null, since the equality filters cannot
                // match SQL NULL.
                _result = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        // _result is set in both branches before the finally block, so by the time it is returned
        // the cursor is already closed and the query released.
        return _result;
    }

    /**
     * Fetches one record by id but still restricted to the given user: an id that exists under
     * another user gives null, as does a null userId.
     */
    @Override
    public KltDownloadItem getDownloadItemById(int itemId, String userId) {
        KltDownloadItem _result;
        String sql = "SELECT * FROM downloadrecord WHERE id = ? and user_id= ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        // The int id is widened to long for binding and needs no null branch, since an int cannot
        // be null.
        query.bindLong(1, itemId);
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "download_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "item_Cover");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "total_count");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_rank");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_type");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            if (cursor.moveToFirst()) {
                KltDownloadItem _result2 = new KltDownloadItem();
                _result2.setId(cursor.getInt(columnIndexOrThrow));
                _result2.setResourceId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _result2.setUrl(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _result2.setDownloadId(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                _result2.setPath(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                _result2.setItemName(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _result2.setItemCover(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                _result2.setCourseId(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                _result2.setDownloadStatus(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _result2.setAdd_time(cursor.getLong(columnIndexOrThrow10));
                _result2.setTotalCount(cursor.getInt(columnIndexOrThrow11));
                _result2.setFileSize(cursor.getLong(columnIndexOrThrow12));
                _result2.setResourceTime(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                _result2.setMobileRank(cursor.getInt(columnIndexOrThrow14));
                _result2.setResourceType(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                _result2.setUserId(cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16));
                _result2.setParentId(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                _result = _result2;
            } else {
                _result = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return _result;
    }

    /**
     * Lists every record of one course for one user regardless of type or status, ordered by
     * mobile_rank ascending and, within a rank, newest add_time first. Example: two rank-1 rows
     * with add_time 500 and 900 and one rank-2 row come back as the 900 row, then the 500 row,
     * then the rank-2 row.
     */
    @Override
    public List<KltDownloadItem> getDownloadRecords(String courseId, String userId) {
        String sql = "SELECT * FROM downloadrecord WHERE course_id = ? and user_id= ? order by mobile_rank,add_time desc";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        if (courseId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, courseId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "download_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "item_Cover");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "total_count");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_rank");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "resource_type");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            // Same pattern as the list query above: an empty list results when no row matches,
            // including when either argument is null.
            List<KltDownloadItem> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                KltDownloadItem _item = new KltDownloadItem();
                _item.setId(cursor.getInt(columnIndexOrThrow));
                _item.setResourceId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _item.setUrl(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                _item.setDownloadId(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                _item.setPath(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                _item.setItemName(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                _item.setItemCover(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                _item.setCourseId(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                _item.setDownloadStatus(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                _item.setAdd_time(cursor.getLong(columnIndexOrThrow10));
                _item.setTotalCount(cursor.getInt(columnIndexOrThrow11));
                _item.setFileSize(cursor.getLong(columnIndexOrThrow12));
                _item.setResourceTime(cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13));
                _item.setMobileRank(cursor.getInt(columnIndexOrThrow14));
                _item.setResourceType(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
                _item.setUserId(cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16));
                _item.setParentId(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts matching rows instead of loading them, with the same four filters as
     * listCompletedByType, so for the same arguments it equals the size of that method's list.
     */
    @Override
    public int countCompletedByType(String courseId, String userId, String resourceType, String downloadStatus) {
        // COUNT(resource_type) skips NULL resource types, but the WHERE clause already requires
        // resource_type to equal the argument, so every counted row has one and the result is the
        // number of matching rows.
        String sql = "SELECT COUNT(resource_type) FROM downloadrecord WHERE course_id=? AND user_id= ? AND resource_type = ? AND download_status=?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 4);
        if (courseId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, courseId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        if (resourceType == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, resourceType);
        }
        if (downloadStatus == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, downloadStatus);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // An aggregate without GROUP BY returns exactly one row, so moveToFirst succeeds and
            // column 0 holds the count; the 0 fallback only applies if no row comes back.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closed and released just like the row queries, even though a single value was read.
            cursor.close();
            query.release();
        }
    }
}
