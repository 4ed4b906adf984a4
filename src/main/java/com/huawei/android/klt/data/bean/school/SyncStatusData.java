/*
 * Wraps the sync status reply.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校同步状态外层
 */
public class SyncStatusData extends BaseBean {
    public String code;
    public String message;
    public SyncStatusBean data;

    public boolean isSuccess() {
        // Checks only the code "200", so data may be null even when this is true.
        return "200".equals(code);
    }

    public String getMessage() {
        return message;
    }
}
