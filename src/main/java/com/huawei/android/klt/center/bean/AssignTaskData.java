/*
 * Holds the counts and task list for the assigned-task card. The getters return the public fields,
 * except that getTasks replaces a null list with an empty one.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页指派任务卡片数据：任务总数、未完成数、即将过期数和部分任务列表
 */
public class AssignTaskData extends BaseBean {
    private static final long serialVersionUID = 3718569271603457281L;

    public int allCnt;
    public int unfinishedCnt;
    public int toExpireCnt;
    public List<AssignTaskBean> tasks;

    public int getAllCnt() {
        return allCnt;
    }

    public int getUnfinishedCnt() {
        return unfinishedCnt;
    }

    public int getToExpireCnt() {
        return toExpireCnt;
    }

    /**
     * Never null: a missing list reads as empty, so callers may test isEmpty() directly.
     */
    public List<AssignTaskBean> getTasks() {
        // The new list is stored in tasks, so later calls and direct field reads all see the same
        // instance.
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        return tasks;
    }
}
