/*
 * Receives one permission flag from PermissionHelper checks.
 */
package com.huawei.android.klt.widget.userpermissions;

public interface IPermissionCallback {
    void onPermissionResult(boolean hasPermission);
}
