/*
 * Holds completion data for one assigned learning task as public fields, such as step counts,
 * progress, timestamps and numbered extension fields. Two derived values are offered: the current
 * time, taken from the server when the server sent one, and a watch URL that exists only for one
 * kind of task.
 */
package com.huawei.android.klt.center.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 指派任务获取部分学习资源任务完成情况
 */
public class AssignTaskBean extends BaseBean {
    private static final long serialVersionUID = 6550397579543369199L;

    public String id;
    public String tenantId;
    public String positionId;
    public String positionName;
    public String userId;
    public String courseResourceId;
    public String taskName;
    public String progress;
    public int stepCount;
    public int complishedCount;
    public String enrollTime;
    public int startFlag;
    public String startedTime;
    public int status;
    public int mapStatus;
    public String endTime;
    public String expireTime;
    public String stepPercent;
    public int stepPercentInt;
    public String serverCurrTime;
    public String nowTime;
    public String ext1Date;
    public int weight;
    public int certificationTime;
    public int type;
    public String applicationId;
    public int applicationType;
    public String extField3;
    public String extField4;
    public String extField5;
    public String extField6;
    public String extField1;
    public String extField2;
    public String homeworkStatus;

    public boolean isValid;
    public boolean isCertification;
    public int mapType;
    public String image;
    public String relationId;

    /**
     * 获取服务器当前时间
     */
    public String getCurTime() {
        // TextUtils.isEmpty treats null and "" alike, so an empty server time also falls back;
        // nowTime itself may still be null.
        if (TextUtils.isEmpty(serverCurrTime)) {
            return nowTime;
        } else {
            return serverCurrTime;
        }
    }

    public String getWatchUrl() {
        String type = extField5;// 1为录播直播
        // Putting the constant first makes a null extField5 compare false instead of throwing;
        // e.g. extField5 "2" returns "" and "1" returns extField6.
        if ("1".equals(type)) {
            return extField6;
        } else {
            return "";
        }
    }
}
