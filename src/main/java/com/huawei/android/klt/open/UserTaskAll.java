/*
 * Serializable holder of an int task status and task type, both set by the constructor.
 * UserTaskWrapper extends it with paging fields.
 */
package com.huawei.android.klt.open;

import java.io.Serializable;

/**
 * 全部任务
 */
public class UserTaskAll implements Serializable {
    private static final long serialVersionUID = -8144844881953512092L;

    // 任务状态
    public int taskStatus;

    // 任务类型
    public int taskType;

    public UserTaskAll(int taskStatus, int taskType) {
        this.taskStatus = taskStatus;
        this.taskType = taskType;
    }
}
