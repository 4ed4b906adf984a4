/*
 * Names three tables, each carrying a lowercase string that getName returns.
 */
package com.huawei.android.klt.sdk.data;

public enum SensorsDataTable {
    APP_STARTED("app_started"),
    APP_END_STATE("app_end_state"),
    APP_PAUSED_TIME("app_paused_time");

    public String value;

    private SensorsDataTable(String value) {
        this.value = value;
    }

    /**
     * Builds a new array on each call, in declaration order, so changing one result does not
     * affect later calls.
     */
    public static SensorsDataTable[] getAllTables() {
        final SensorsDataTable[] sensorsDataTables = new SensorsDataTable[]{
                SensorsDataTable.APP_STARTED,
                SensorsDataTable.APP_END_STATE,
                SensorsDataTable.APP_PAUSED_TIME
        };
        return sensorsDataTables;
    }

    public String getName() {
        return this.value;
    }
}
