/*
 * Receives the parsed permission response, or null on failure.
 */
package com.huawei.android.klt.widget.userpermissions;

import com.huawei.android.klt.widget.bean.PermissionBean;

public interface IPermissionCallback2 {
    void onPermissionBeanResult(PermissionBean bean);
}
