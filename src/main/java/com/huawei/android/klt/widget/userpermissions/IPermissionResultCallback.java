/*
 * Receives member status as in-school and host flags.
 */
package com.huawei.android.klt.widget.userpermissions;

public interface IPermissionResultCallback {
    void onPermissionResultPair(boolean inTheSchool, boolean isHost);
}
