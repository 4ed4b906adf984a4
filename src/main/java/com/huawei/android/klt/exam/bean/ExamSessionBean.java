/*
 * One exam session's settings and schedule. Its ids, times, status and countdown are all Strings,
 * unlike the long ids used by other beans, and isCheck and position sit beside the session fields.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 考场信息
 */
public class ExamSessionBean extends BaseBean {

    public String id;
    public String sessionName;
    public String sessionStatus;
    public String countdown;
    public String paperId;
    public String examId;
    public int isAllowNologin;
    public String tenantId;
    public String examName;
    public String createdBy;
    public String beginTime;
    public String endTime;
    public int isPublic;
    public int isScoring;
    public int organizeForm;
    public int sessionType;
    public int settingTime;
    public int studentNum;
    public boolean isCheck;
    public int position;
}
