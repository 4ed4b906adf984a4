/*
 * Supplies the concrete database: the SQL that creates its four tables, a check of the on-disk
 * schema against the expected columns, change tracking for those tables, a full wipe, and one
 * lazily built DAO per DAO type. Room calls createOpenHelper while building the database, and the
 * RoomOpenHelper made there calls back into the anonymous delegate to create tables on first open,
 * validate after a migration and record the open connection. The DAO getters share only the
 * enclosing instance, so every DAO they hand out works against the same connection and
 * invalidation tracker.
 */
package com.huawei.android.klt.widget.mydownload.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.android.klt.widget.mydownload.db.dao.KltCourseRecordDao;
import com.huawei.android.klt.widget.mydownload.db.dao.KltCourseRecordDao_Impl;
import com.huawei.android.klt.widget.mydownload.db.dao.KltDownloadRecordDao;
import com.huawei.android.klt.widget.mydownload.db.dao.KltDownloadRecordDao_Impl;
import com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao;
import com.huawei.android.klt.widget.mydownload.db.dao.KltOfflineRecordDao_Impl;
import com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao;
import com.huawei.android.klt.widget.mydownload.db.dao.KltVideoRecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of {@link KltCommonDatabaseHelper}, in the form room-compiler 2.4.2 generates.
 * The table columns follow the column lists of the DAO implementations beside it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KltCommonDatabaseHelper_Impl extends KltCommonDatabaseHelper {
    // Each DAO cache is volatile so the unlocked null check in its getter sees a fully constructed
    // object once another thread has published it.
    private volatile KltDownloadRecordDao _kltDownloadRecordDao;

    private volatile KltCourseRecordDao _kltCourseRecordDao;

    private volatile KltVideoRecordDao _kltVideoRecordDao;

    private volatile KltOfflineRecordDao _kltOfflineRecordDao;

    // Room calls this while building the database; the delegate callbacks below run when the
    // returned helper actually opens the file.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate version 1 matches the @Database version; RoomOpenHelper compares it and the
        // identity hash with what the file stores to decide whether to create, open, migrate or
        // fail.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // CREATE TABLE IF NOT EXISTS makes a repeat call harmless; each column definition
                // must match the TableInfo built for the same table in onValidateSchema, or
                // validation after a migration fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_id` TEXT, `url` TEXT, `download_id` TEXT, `path` TEXT, `item_name` TEXT, `item_Cover` TEXT, `course_id` TEXT, `download_status` TEXT, `add_time` INTEGER NOT NULL, `total_count` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `resource_time` TEXT, `mobile_rank` INTEGER NOT NULL, `resource_type` TEXT, `user_id` TEXT, `parent_id` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `courserecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` TEXT, `application_id` TEXT, `application_type` INTEGER NOT NULL, `course_details_url` TEXT, `course_name` TEXT, `course_cover` TEXT, `complet_count` INTEGER NOT NULL, `type` TEXT, `user_id` TEXT, `add_time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `videohistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_apply_id` TEXT, `course_id` TEXT, `video_id` TEXT, `user_id` TEXT, `last_play_time` INTEGER NOT NULL, `duration_time` INTEGER NOT NULL)");
                // offline_record keys on uid rather than id, and last_modify is the only INTEGER
                // column among the four tables created without NOT NULL, so it can hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `course_id` TEXT, `resource_id` TEXT, `last_modify` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table stores the identity hash read on later opens; INSERT OR
                // REPLACE on a fixed primary key keeps a single row, so running this again
                // replaces the hash instead of adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when tables have to be rebuilt from scratch, as under the destructive
                // fallback set in getInstance; every row in all four tables is lost, and
                // registered callbacks then hear of it through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `downloadrecord`");
                _db.execSQL("DROP TABLE IF EXISTS `courserecord`");
                _db.execSQL("DROP TABLE IF EXISTS `videohistory`");
                _db.execSQL("DROP TABLE IF EXISTS `offline_record`");
                // mCallbacks holds callbacks added on the builder and is null when none were
                // added, hence the check before each loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is first created, after createAllTables, notifying
                // registered callbacks in the order they were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the open connection in the base class and prepares invalidation tracking
                // on it before any registered callback is notified.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // DBUtil removes Room's FTS sync triggers before migration steps touch the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing runs after a migration here; the schema check happens in onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file; tables are checked in the order downloadrecord, courserecord,
                // videohistory, offline_record, stopping at the first mismatch. The initial
                // capacity 17 equals this table's column count.
                final HashMap<String, TableInfo.Column> _columnsDownloadrecord = new HashMap<String, TableInfo.Column>(17);
                // Column arguments are name, SQL type, not-null flag, primary-key position (1 for
                // the key, 0 otherwise) and default value; id is therefore a not-null key at
                // position 1.
                _columnsDownloadrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("download_id", new TableInfo.Column("download_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("item_Cover", new TableInfo.Column("item_Cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("download_status", new TableInfo.Column("download_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // add_time passes true as not-null, matching INTEGER NOT NULL in createAllTables;
                // changing only one side makes the next validation report a mismatch.
                _columnsDownloadrecord.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("resource_time", new TableInfo.Column("resource_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("mobile_rank", new TableInfo.Column("mobile_rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("resource_type", new TableInfo.Column("resource_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadrecord.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean the live table must have none either; an
                // index added in SQL but not listed here fails the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadrecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadrecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadrecord = new TableInfo("downloadrecord", _columnsDownloadrecord, _foreignKeysDownloadrecord, _indicesDownloadrecord);
                final TableInfo _existingDownloadrecord = TableInfo.read(_db, "downloadrecord");
                // On mismatch the message names the table, its entity class and both the expected
                // and found descriptions; RoomOpenHelper turns an invalid result into an
                // exception, so the database refuses to open with a wrong schema.
                if (!_infoDownloadrecord.equals(_existingDownloadrecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloadrecord(com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem).\n"
                        + " Expected:\n" + _infoDownloadrecord + "\n"
                        + " Found:\n" + _existingDownloadrecord);
                }
                final HashMap<String, TableInfo.Column> _columnsCourserecord = new HashMap<String, TableInfo.Column>(11);
                _columnsCourserecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("application_id", new TableInfo.Column("application_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("application_type", new TableInfo.Column("application_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("course_details_url", new TableInfo.Column("course_details_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("course_cover", new TableInfo.Column("course_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("complet_count", new TableInfo.Column("complet_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourserecord.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourserecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourserecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCourserecord = new TableInfo("courserecord", _columnsCourserecord, _foreignKeysCourserecord, _indicesCourserecord);
                final TableInfo _existingCourserecord = TableInfo.read(_db, "courserecord");
                if (!_infoCourserecord.equals(_existingCourserecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "courserecord(com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem).\n"
                        + " Expected:\n" + _infoCourserecord + "\n"
                        + " Found:\n" + _existingCourserecord);
                }
                final HashMap<String, TableInfo.Column> _columnsVideohistory = new HashMap<String, TableInfo.Column>(7);
                _columnsVideohistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideohistory.put("resource_apply_id", new TableInfo.Column("resource_apply_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideohistory.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideohistory.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideohistory.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideohistory.put("last_play_time", new TableInfo.Column("last_play_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideohistory.put("duration_time", new TableInfo.Column("duration_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideohistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideohistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideohistory = new TableInfo("videohistory", _columnsVideohistory, _foreignKeysVideohistory, _indicesVideohistory);
                final TableInfo _existingVideohistory = TableInfo.read(_db, "videohistory");
                if (!_infoVideohistory.equals(_existingVideohistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "videohistory(com.huawei.android.klt.widget.mydownload.db.enity.KltVideoHistory).\n"
                        + " Expected:\n" + _infoVideohistory + "\n"
                        + " Found:\n" + _existingVideohistory);
                }
                final HashMap<String, TableInfo.Column> _columnsOfflineRecord = new HashMap<String, TableInfo.Column>(5);
                _columnsOfflineRecord.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineRecord.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineRecord.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // last_modify is the one column in this table with a false not-null flag, matching
                // its CREATE TABLE definition without NOT NULL.
                _columnsOfflineRecord.put("last_modify", new TableInfo.Column("last_modify", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineRecord = new TableInfo("offline_record", _columnsOfflineRecord, _foreignKeysOfflineRecord, _indicesOfflineRecord);
                final TableInfo _existingOfflineRecord = TableInfo.read(_db, "offline_record");
                if (!_infoOfflineRecord.equals(_existingOfflineRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_record(com.huawei.android.klt.widget.mydownload.db.enity.KltOfflineRecord).\n"
                        + " Expected:\n" + _infoOfflineRecord + "\n"
                        + " Found:\n" + _existingOfflineRecord);
                }
                // Reached only when all four tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, LEGACY_HASH);
        // The name comes from the configuration, which is DATABASE_NAME from getInstance; the
        // RoomOpenHelper callback is what drives creation, opening and validation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
        // The factory held by the configuration creates the actual SQLite helper that owns the
        // file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Written into room_master_table by createAllTables and compared with the stored value on
    // open; a file whose stored hash matches neither this nor LEGACY_HASH is refused.
    private static final String IDENTITY_HASH = "6f1c2a7e0d3b4f5a8e9c1b2d3a4f5e6c";

    // Accepted in place of IDENTITY_HASH when RoomOpenHelper checks the hash stored in the file.
    private static final String LEGACY_HASH = "a1d4c6e8f0b2d4f6a8c0e2b4d6f8a0c2";

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has an FTS shadow table or is read through a
        // view; observers registered for any of the four named tables are notified after writes to
        // them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloadrecord", "courserecord", "videohistory", "offline_record");
    }

    @Override
    public void clearAllTables() {
        // Room throws when this is called on the main thread, since the deletes, checkpoint and
        // VACUUM all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETE statements run in one transaction, so either every table is emptied
            // or, on failure, none is.
            super.beginTransaction();
            // DELETE removes rows but leaves the AUTOINCREMENT counters in sqlite_sequence, so new
            // rows keep numbering after the highest id ever used.
            _db.execSQL("DELETE FROM `downloadrecord`");
            _db.execSQL("DELETE FROM `courserecord`");
            _db.execSQL("DELETE FROM `videohistory`");
            _db.execSQL("DELETE FROM `offline_record`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction in finally commits only when setTransactionSuccessful was reached and
            // otherwise rolls back.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main file; the cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while the caller still
            // holds an outer one; otherwise it shrinks the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Pairs each DAO interface with the converter classes its implementation reports needing,
        // so Room can check them against the converters supplied on the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(KltDownloadRecordDao.class, KltDownloadRecordDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(KltCourseRecordDao.class, KltCourseRecordDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(KltVideoRecordDao.class, KltVideoRecordDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(KltOfflineRecordDao.class, KltOfflineRecordDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations, so a version change relies on the destructive fallback set
        // in getInstance.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public KltDownloadRecordDao getDownloadRecordDao() {
        // Fast path with no lock once the DAO exists; the second null check inside the lock keeps
        // two threads that both saw null from creating two instances.
        if (_kltDownloadRecordDao != null) {
            return _kltDownloadRecordDao;
        } else {
            // Locking on this database means all four getters share one monitor, so building one
            // DAO briefly blocks the slow path of the others.
            synchronized (this) {
                if (_kltDownloadRecordDao == null) {
                    _kltDownloadRecordDao = new KltDownloadRecordDao_Impl(this);
                }
                return _kltDownloadRecordDao;
            }
        }
    }

    @Override
    public KltCourseRecordDao getCourseRecordDao() {
        // Same lazy single-instance pattern as getDownloadRecordDao, locking on this database.
        if (_kltCourseRecordDao != null) {
            return _kltCourseRecordDao;
        } else {
            synchronized (this) {
                if (_kltCourseRecordDao == null) {
                    _kltCourseRecordDao = new KltCourseRecordDao_Impl(this);
                }
                return _kltCourseRecordDao;
            }
        }
    }

    @Override
    public KltVideoRecordDao getVideoHistoryDao() {
        // Same lazy single-instance pattern as getDownloadRecordDao, locking on this database.
        if (_kltVideoRecordDao != null) {
            return _kltVideoRecordDao;
        } else {
            synchronized (this) {
                if (_kltVideoRecordDao == null) {
                    _kltVideoRecordDao = new KltVideoRecordDao_Impl(this);
                }
                return _kltVideoRecordDao;
            }
        }
    }

    @Override
    public KltOfflineRecordDao getOfflineRecordDao() {
        // Same lazy single-instance pattern as getDownloadRecordDao, locking on this database.
        if (_kltOfflineRecordDao != null) {
            return _kltOfflineRecordDao;
        } else {
            synchronized (this) {
                if (_kltOfflineRecordDao == null) {
                    _kltOfflineRecordDao = new KltOfflineRecordDao_Impl(this);
                }
                return _kltOfflineRecordDao;
            }
        }
    }
}
