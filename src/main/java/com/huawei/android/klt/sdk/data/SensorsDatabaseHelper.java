/*
 * Has no fields or methods; its constructor does nothing.
 */
package com.huawei.android.klt.sdk.data;

public class SensorsDatabaseHelper {
    public SensorsDatabaseHelper() {

    }

}
