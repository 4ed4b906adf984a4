/*
 * One point task: the resource to study, identified by id, name, type and application, with its
 * image and bonus points. It also holds the course progress percentage and a finish flag, which
 * isFinish returns unchanged.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 一条积分任务：要学习的资源、学习进度、奖励积分和是否已完成。
 */
public class TaskItemInfoDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String resourceId;

    public String resourceName;

    /**
     * course、class、exam 或 homework
     */
    public String resourceType;

    public String imageUrl;

    public String applicationId;

    public String applicationType;

    public int bonusPoint;

    /**
     * 学习进度百分比，仅课程有
     */
    public int progress;

    public boolean finish;

    public boolean isFinish() {
        return finish;
    }
}
