/*
 * Maps TraceInfo entities to the TRACE_INFO table through greenDAO's AbstractDao, with a Long key
 * stored in the autoincrement _id column. createTable and dropTable manage the schema. bindValues
 * writes an entity into an insert or update statement, and readEntity and readKey turn a cursor
 * row back into objects. updateKeyAfterInsert then copies the new row id into the entity. All of
 * these share one column order, so the Properties ordinals, the CREATE TABLE list, the bind
 * indexes (ordinal plus one) and the cursor offsets must change together.
 */
package com.greendao.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.his.mcloud.core.internal.entity.TraceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import trace.storage.DaoSession;

/**
 * DAO for table "TRACE_INFO".
 */
public class TraceInfoDao extends AbstractDao<TraceInfo, Long> {

    public static final String TABLENAME = "TRACE_INFO";

    /**
     * Properties of entity TraceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the fourth marks the primary key; CostTime,
         * for example, has ordinal 5, so bindValues binds it at index 6 and readEntity reads it at
         * offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SdkName = new Property(1, String.class, "sdkName", false, "SDK_NAME");
        public final static Property SdkVersion = new Property(2, String.class, "sdkVersion", false, "SDK_VERSION");
        public final static Property ClassName = new Property(3, String.class, "className", false, "CLASS_NAME");
        public final static Property MethodName = new Property(4, String.class, "methodName", false, "METHOD_NAME");
        public final static Property CostTime = new Property(5, long.class, "costTime", false, "COST_TIME");
        public final static Property RecordAt = new Property(6, String.class, "recordAt", false, "RECORD_AT");
        public final static Property Msg = new Property(7, String.class, "msg", false, "MSG");
    }


    public TraceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, instead of
        // raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the key, MSG is the only column without NOT NULL; when _id is bound as NULL,
        // SQLite assigns the next key itself.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SDK_NAME\" TEXT NOT NULL ," + // 1: sdkName
                "\"SDK_VERSION\" TEXT NOT NULL ," + // 2: sdkVersion
                "\"CLASS_NAME\" TEXT NOT NULL ," + // 3: className
                "\"METHOD_NAME\" TEXT NOT NULL ," + // 4: methodName
                "\"COST_TIME\" INTEGER NOT NULL ," + // 5: costTime
                "\"RECORD_AT\" TEXT NOT NULL ," + // 6: recordAt
                "\"MSG\" TEXT);"); // 7: msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TraceInfo entity) {
        // Statements are reused between calls, so old parameters are cleared first; a parameter
        // left unbound is NULL, which is how a null id or msg reaches the table.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These string getters must return non-null values, because their columns are NOT NULL and
        // Android's SQLiteStatement.bindString rejects null.
        stmt.bindString(2, entity.getSdkName());
        stmt.bindString(3, entity.getSdkVersion());
        stmt.bindString(4, entity.getClassName());
        stmt.bindString(5, entity.getMethodName());
        stmt.bindLong(6, entity.getCostTime());
        stmt.bindString(7, entity.getRecordAt());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(8, msg);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TraceInfo entity) {
        // Binds the same values at the same indexes as the SQLiteStatement overload, through
        // greenDAO's DatabaseStatement wrapper; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getSdkName());
        stmt.bindString(3, entity.getSdkVersion());
        stmt.bindString(4, entity.getClassName());
        stmt.bindString(5, entity.getMethodName());
        stmt.bindLong(6, entity.getCostTime());
        stmt.bindString(7, entity.getRecordAt());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(8, msg);
        }
    }

    @Override
    public Long getKey(TraceInfo entity) {
        // A null entity yields a null key rather than an exception; hasKey below expects a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TraceInfo entity) {
        // An entity that has not been inserted has a null id, so this stays false until
        // updateKeyAfterInsert sets it.
        return entity.getId() != null;
    }

    @Override
    public TraceInfo readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the row, so the same code can read a
        // plain query or a wider joined row; _id and MSG are checked with isNull so a NULL value
        // maps to null.
        TraceInfo entity = new TraceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // sdkName
            cursor.getString(offset + 2), // sdkVersion
            cursor.getString(offset + 3), // className
            cursor.getString(offset + 4), // methodName
            cursor.getLong(offset + 5), // costTime
            cursor.getString(offset + 6), // recordAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // msg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TraceInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, with the same offsets and
        // null checks as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSdkName(cursor.getString(offset + 1));
        entity.setSdkVersion(cursor.getString(offset + 2));
        entity.setClassName(cursor.getString(offset + 3));
        entity.setMethodName(cursor.getString(offset + 4));
        entity.setCostTime(cursor.getLong(offset + 5));
        entity.setRecordAt(cursor.getString(offset + 6));
        entity.setMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
     
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
     
    @Override
    public final Long updateKeyAfterInsert(TraceInfo entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, SQLite's row id is the key, so storing rowId lets
        // later updates and deletes find this entity's row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run update statements for this entity type.
        return true;
    }

}
