/*
 * Serializable record of one team goal: its id and name, the owning team, the linked resource, and
 * completion figures, all as public fields with no logic.
 */
package com.huawei.android.klt.interactive.beans;

import java.io.Serializable;

/**
 * 团队目标（任务）信息
 */
public class IntearalTaskInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String teamId;
    public String resourceTitle;
    /**
     * exam 或 course
     */
    public String resourceType;
    /**
     * 完成率，0-100
     */
    public int completionRate;
    /**
     * 已完成人数
     */
    public int completed;
    /**
     * 未完成人数
     */
    public int incomplete;
}
