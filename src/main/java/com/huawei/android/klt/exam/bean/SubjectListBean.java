/*
 * Describes one subject within an attempt: its text, options, fill-blank entries, correct answers
 * and analysis. It also keeps the user's answer and score and display state such as showAnswer and
 * isdoubt, and has only public fields and a toString.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class SubjectListBean extends BaseBean {
    //是否需要分析
    public boolean isNeedAnalytics;
    /**
     * answerDuration and beginTime are longs, while the other exam beans keep their begin times as
     * Strings.
     */
    public long answerDuration;
    public long beginTime;
    public String answer;
    public String answerAnalysis;
    /**
     * A String here, whereas subjectTitleContentType and rightAnswersContentType are ints.
     */
    public String answerAnalysisContentType;
    public String answerFileId;
    public String answerFileName;
    //题型
    public String subjectType;
    //正确为1 错误为0
    public int answerRight;
    public int answerStatus;
    public int clientType;
    public long createdBy;
    public String createdByName;
    public int difficulty;
    public long id;
    public long paperId;
    public String modifiedByName;
    /**
     * partScore and subjectScore are ints, but userScore further down is a double.
     */
    public int partScore;
    //答案
    public String rightAnswers;
    public String subjectId;
    public int subjectOrder;
    public int subjectScore;
    public String subjectTitle;
    public int subjectTitleContentType;
    /**
     * subjectbankId is an int while paperId and id are longs.
     */
    public int subjectbankId;
    public String tenantId;

    //答案解析显示状态
    public boolean showAnswer;
    //自定义
    public String showRightAnswers;

    //自定义
    public int answerType;
    //（0-显示答案，1-不显示答案） 后台提供
    public int answerDetailsFlag;

    //自定义
    public boolean isdoubt;

    //自定义 显示分数
    public double userScore;
    /**
     * answeredNum and subjectCount sit on each subject rather than on the attempt, so every
     * element carries its own value.
     */
    public int answeredNum;

    public int subjectCount;
    public String rightAnswersContent;

    public int rightAnswersContentType;

    /**
     * Kept separately from fillBlankVOList, and nothing in this class keeps the two in step.
     */
    public int fillBlankNum;

    /**
     * examResultId and examId are Strings here, unlike the long ids in BeginExamDataBean.
     */
    public String examResultId;
    public String examId;
    public String comment;

    public List<SubjectOptionVOListBean> subjectOptionVOList;
    //填空题选项vo
    public List<FillBlankVOListBean> fillBlankVOList;
    /**
     * answerVOList and subjectAttachmentVOList have Object elements and need a cast before use.
     */
    public List<Object> answerVOList;
    public List<Object> subjectAttachmentVOList;

    /**
     * Prints every field except rightAnswersContentType and answerVOList. The lists print through
     * their elements' own toString.
     */
    @Override
    public String toString() {
        return "SubjectListBean{" +
                "answer='" + answer + '\'' +
                ", answerAnalysis='" + answerAnalysis + '\'' +
                ", answerAnalysisContentType='" + answerAnalysisContentType + '\'' +
                ", answerFileId='" + answerFileId + '\'' +
                ", answerFileName='" + answerFileName + '\'' +
                ", subjectType='" + subjectType + '\'' +
                ", answerRight=" + answerRight +
                ", answerStatus=" + answerStatus +
                ", clientType=" + clientType +
                ", createdBy=" + createdBy +
                ", createdByName='" + createdByName + '\'' +
                ", difficulty=" + difficulty +
                ", id=" + id +
                ", paperId=" + paperId +
                ", modifiedByName='" + modifiedByName + '\'' +
                ", partScore=" + partScore +
                ", rightAnswers='" + rightAnswers + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", subjectOrder=" + subjectOrder +
                ", subjectScore=" + subjectScore +
                ", subjectTitle='" + subjectTitle + '\'' +
                ", subjectTitleContentType=" + subjectTitleContentType +
                ", subjectbankId=" + subjectbankId +
                ", tenantId='" + tenantId + '\'' +
                ", showAnswer=" + showAnswer +
                ", showRightAnswers='" + showRightAnswers + '\'' +
                ", answerType=" + answerType +
                ", answerDetailsFlag=" + answerDetailsFlag +
                ", isdoubt=" + isdoubt +
                ", userScore=" + userScore +
                ", answeredNum=" + answeredNum +
                ", subjectCount=" + subjectCount +
                ", rightAnswersContent='" + rightAnswersContent + '\'' +
                ", examResultId='" + examResultId + '\'' +
                ", examId='" + examId + '\'' +
                ", comment='" + comment + '\'' +
                ", fillBlankNum=" + fillBlankNum +
                ", isNeedAnalytics=" + isNeedAnalytics +
                ", subjectOptionVOList=" + subjectOptionVOList +
                ", fillBlankVOList=" + fillBlankVOList +
                ", subjectAttachmentVOList=" + subjectAttachmentVOList +
                ", answerDuration=" + answerDuration +
                ", beginTime=" + beginTime +
                '}';
    }
}
