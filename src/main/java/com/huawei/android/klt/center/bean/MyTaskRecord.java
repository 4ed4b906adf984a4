/*
 * Describes one task in the my-task list with ids, display fields, status and progress counts, and
 * start, end and server times kept as strings. getType exposes the type code on its own.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 我的任务列表中的一条任务
 */
public class MyTaskRecord extends BaseBean {
    private static final long serialVersionUID = -1685339064871224460L;

    public String id;
    public String tenantId;
    public String userId;
    public String positionId;
    public String relationId;
    public String courseResourceId;
    public String applicationId;
    public int applicationType;
    public String taskName;
    public String image;
    /**
     * 任务类型：1001学习地图 1002能力选修 1003考试 1004课程 1005资质认证 1006作业 1007班级 1008培训项目
     * 1009综合培训
     */
    public int type;
    public int status;
    public int mapType;
    public int mapStatus;
    public int stepCount;
    public int complishedCount;
    public String stepPercentInt;
    public int homeworkStatus;
    public int certificationTime;
    public boolean isCertification;
    public boolean isValid;
    /**
     * startedTime, endTime and nowTime are kept as strings, so comparing them requires parsing
     * first.
     */
    public String startedTime;
    public String endTime;
    public String nowTime;
    public String createdBy;
    public String createdTime;
    public String modifiedBy;
    public String modifiedTime;

    /**
     * The only accessor. It returns the raw code without checking it against the listed type
     * values.
     */
    public int getType() {
        return type;
    }
}
