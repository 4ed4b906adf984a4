/*
 * Holds a school's sync status string.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校同步状态
 */
public class SyncStatusBean extends BaseBean {
    // 同步状态，1为已完成
    public String status;

    public boolean isSyncFinish() {
        // Constant first, so a null status gives false instead of throwing.
        return "1".equals(status);
    }
}
