/*
 * Opens the trace database through greenDAO and, on a schema upgrade, hands the work to
 * TraceMigrationHelper. It passes callbacks that create or drop all tables through DaoMaster,
 * together with the stored DAO class whose table is migrated.
 */
package com.huawei.his.mcloud.core.internal.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import trace.storage.DaoMaster;

public class TraceOpenHelper extends DaoMaster.OpenHelper {

    /**
     * TraceDBHelper passes TraceInfoDao here, and it is handed to every migration.
     */
    public Class<? extends AbstractDao<?, ?>> daoClasses;

    public TraceOpenHelper(Context context, String name, Class<? extends AbstractDao<?, ?>> daoClasses) {
        super(context, name);
        this.daoClasses = daoClasses;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The migration does not check oldVersion or newVersion, so the same steps run for any
        // version increase.
        TraceMigrationHelper.migrate(db, new TraceMigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClasses);
    }
}
