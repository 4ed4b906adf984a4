/*
 * Carries the state of an exam attempt once answering begins: identifiers, timing, scores, answer
 * counts, anti-cheat and display settings, and the list of subjects to answer. The class has only
 * public fields and a toString for logging.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class BeginExamDataBean extends BaseBean {
    //切屏次数
    public int switchScreenTimes;
    public int examSettingTime;
    public int answerRightNums;
    public int answerWrongNums;
    public int commitExamination;
    public String endAnswerTime;
    /**
     * Numeric here, while ExamDataBean keeps examId as a String, so values moving between the two
     * need conversion.
     */
    public long examId;
    public String examName;
    public int examPrepareStatus;
    public long examResultId;
    public int isRecordValid;
    public int isScoring;
    public int paperFormType;
    public String paperId;
    public int paperScore;
    public int passScore;
    public int programNums;
    public long remainingTime;
    public int score;
    public String startAnswerTime;
    public int subjectiveNum;
    public String timeZone;
    public String tenantId;
    public int totalSubjectNums;
    public long userId;
    public int answerDetailsFlag;
    public int changed;
    public int doubtNum;
    public int examResultFlag;
    /**
     * Each element describes one subject. The list stays null unless it is set.
     */
    public List<SubjectListBean> subjectList;
    public int isAllowWatermark;
    public int isAllowScreenCapture;
    public int isAllowCopySubject;

    //答题卡顺序
    public String paperSubjectTypeShowOrder;

    /**
     * Held as a String, whereas BeginExamRequestBean sends sessionId as a long and againstCheatId
     * as a double, so both need conversion when a request is built from this data.
     */
    public String sessionId;

    //0=单次做答，1=重复做答
    public int organizeForm;
    //试题出现顺序  0=顺序，1=乱序
    public int examDirection;
    //提交协议上报参数
    public String againstCheatId;

    public List<Integer> indexList;

    /**
     * Builds a one-line summary of most fields. It leaves out paperId, sessionId, againstCheatId,
     * indexList, the three isAllow flags, paperSubjectTypeShowOrder, organizeForm, examDirection,
     * answerDetailsFlag, changed, doubtNum and examResultFlag. The subjectList is printed through
     * each element's own toString.
     */
    @Override
    public String toString() {
        return "BeginExamDataBean{" +
                "answerRightNums=" + answerRightNums +
                ", answerWrongNums=" + answerWrongNums +
                ", commitExamination=" + commitExamination +
                ", endAnswerTime='" + endAnswerTime + '\'' +
                ", examId=" + examId +
                ", examName='" + examName + '\'' +
                ", examPrepareStatus=" + examPrepareStatus +
                ", examResultId=" + examResultId +
                ", examSettingTime=" + examSettingTime +
                ", isRecordValid=" + isRecordValid +
                ", isScoring=" + isScoring +
                ", paperFormType=" + paperFormType +
                ", paperScore=" + paperScore +
                ", passScore=" + passScore +
                ", programNums=" + programNums +
                ", remainingTime=" + remainingTime +
                ", score=" + score +
                ", startAnswerTime='" + startAnswerTime + '\'' +
                ", subjectiveNum=" + subjectiveNum +
                ", switchScreenTimes=" + switchScreenTimes +
                ", timeZone='" + timeZone + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", totalSubjectNums=" + totalSubjectNums +
                ", userId=" + userId +
                ", subjectList=" + subjectList +
                '}';
    }

}
