package com.huawei.his.mcloud.core.internal.db;

import android.content.Context;

import k.b.b.g.a_2;

public class TraceOpenHelper extends c.j.a.a_2.a_3 {

    public Class<? extends k.b.b.a_2<?, ?>> daoClasses;

    public TraceOpenHelper(Context context, String name, Class<? extends k.b.b.a_2<?, ?>> daoClasses) {
        super(context, name);
        this.daoClasses = daoClasses;
    }

    /**
     * Upgrades go through TraceMigrationHelper for the DAO class given at construction; the
     * listener only forwards its flags to the static create-all and drop-all calls.
     */
    @Override
    public void onUpgrade(a_2 db, int oldVersion, int newVersion) {
        TraceMigrationHelper.migrate(db, new TraceMigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(a_2 db, boolean ifNotExists) {
                c.j.a.a_2.b(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(a_2 db, boolean ifExists) {
                c.j.a.a_2.c(db, ifExists);
            }
        }, daoClasses);
    }
}
