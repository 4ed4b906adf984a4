/*
 * Response wrapper for a switch-screen report: a numeric code and message around a DataBean that
 * repeats the attempt's ids, timing, scores and switchScreenTimes count.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class CutScreenBean extends BaseBean {

    public long code;
    public String message;
    public CutScreenBean.DataBean data;

    /**
     * A static nested class, so it can be created without a CutScreenBean instance. It shares most
     * attempt fields with BeginExamDataBean but has no subject list.
     */
    public static class DataBean extends BaseBean {

        public int answerRightNums;
        public int answerWrongNums;
        public int clientType;
        public int commitExamination;
        public long createdBy;
        public String endAnswerTime;
        public long examId;
        public String examName;
        public int examPrepareStatus;
        public long examResultId;
        public int examSettingTime;
        public int isRecordValid;
        public int isScoring;
        public int paperFormType;
        public int paperScore;
        public int passScore;
        public int programNums;
        public int score;
        public String startAnswerTime;
        public int subjectiveNum;
        public int switchScreenTimes;
        public String timeZone;
        public String tenantId;
        public int totalSubjectNums;
        public long userId;
    }
}
