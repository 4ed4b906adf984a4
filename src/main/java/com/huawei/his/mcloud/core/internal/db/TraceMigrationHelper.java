/*
 * Rebuilds the trace tables for a schema change while keeping their rows. migrate must run its
 * steps in order: generateTempTables copies each existing table to a temporary _TEMP table, the
 * listener drops and re-creates the tables, and restoreData copies back only the columns that the
 * temp table and the new DAO config share, then drops the temp table. tableExists and getColumns
 * read the schema through sqlite_master, sqlite_temp_master and an empty query.
 */
package com.huawei.his.mcloud.core.internal.db;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Upgrades the trace database without losing rows: each DAO's table is copied to a temp table,
 * the tables are dropped and created again through the listener, and the columns that still
 * exist are copied back.
 */
public final class TraceMigrationHelper {

    /**
     * Supplied by the caller to drop and create the tables; migrate calls drop with ifExists true
     * and create with ifNotExists false.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private TraceMigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // The copy has to come before the drop, or the rows would be lost.
        generateTempTables(db, daoClasses);
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        restoreData(db, daoClasses);
    }

    private static void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            // A DAO whose table doesn't exist yet has nothing to keep, so it gets no temp table
            // and restoreData skips it.
            if (!tableExists(db, tableName)) {
                continue;
            }
            String tempTableName = tableName + "_TEMP";
            // Clears a leftover temp table of the same name so that CREATE ... AS SELECT doesn't
            // fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
            // TEMPORARY puts the copy in the connection's temp schema, which is why tableExists
            // also checks sqlite_temp_master.
            db.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
        }
    }

    private static void restoreData(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName + "_TEMP";
            if (!tableExists(db, tempTableName)) {
                continue;
            }
            List<String> tempColumns = getColumns(db, tempTableName);
            List<String> columns = new ArrayList<>();
            // Keeps only the columns present in both old and new: a column the DAO no longer has
            // is dropped, and a new column keeps its default. Example: old (ID, NAME, AGE) and new
            // (ID, NAME, CITY) copy ID and NAME.
            for (String column : daoConfig.allColumns) {
                if (tempColumns.contains(column)) {
                    columns.add("\"" + column + "\"");
                }
            }
            // With no shared column nothing is copied, but the temp table is still dropped below.
            if (!columns.isEmpty()) {
                String joined = TextUtils.join(",", columns);
                // REPLACE INTO overwrites a row that clashes on a unique key instead of failing
                // the statement.
                db.execSQL("REPLACE INTO \"" + tableName + "\" (" + joined + ") SELECT " + joined
                        + " FROM \"" + tempTableName + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // Gives two counts, one from the main schema and one from the temp schema, which the
            // loop adds up; the name is bound once for each.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?"
                    + " UNION ALL SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName, tableName});
            int count = 0;
            while (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
            return count > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
            return cursor == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
