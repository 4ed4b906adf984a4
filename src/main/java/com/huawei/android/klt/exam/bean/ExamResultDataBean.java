/*
 * Holds the outcome of one exam attempt: right and wrong answer counts, scores, pass flag, timing,
 * status codes, attempt counters, and the copy, capture and watermark permissions.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class ExamResultDataBean extends BaseBean {

    // 0-不可以，xx-第几次的试卷可以
    public int answerDetailsFlag;
    public int answerRightNums;
    public int answerWrongNums;
    public int commitExamination;
    public String endAnswerTime;
    public long examId;
    public String examName;
    public int examPrepareStatus;
    public long examResultId;
    public int examSettingTime;
    public int isRecordValid;
    public int isScoring;

    public int paperFormType;
    /**
     * Scores here are doubles, while BeginExamDataBean keeps paperScore, passScore and score as
     * ints.
     */
    public double paperScore;
    public double passScore;
    public int programNums;
    public double score;
    //1-是 0-否
    public int isPassed;
    public String startAnswerTime;
    public int subjectiveNum;
    public int switchScreenTimes;
    public String timeZone;
    public String tenantId;
    public int totalSubjectNums;
    public long userId;

    public int examResultFlag;
    //考试状态
    public int examResultStatus;
    //创建人id
    public long createdBy;

    //是否允许试题复制
    public int isAllowCopySubject;
    //是否允许截屏
    public int isAllowScreenCapture;
    //是否允许水印
    public int isAllowWatermark;
    /**
     * Attempt counters, kept as plain values. No limit check is made in this class.
     */
    public int examTimes;
    public int userCanExamToTalTimes;
    public int clientType;

    public int examDuration;
}
