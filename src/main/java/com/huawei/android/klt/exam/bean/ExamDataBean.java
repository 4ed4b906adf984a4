/*
 * Describes one exam as a whole: its schedule, scoring thresholds, status codes, switch-screen
 * limits, copy and capture permissions, its sessions and rules, and the paper it uses. The class
 * has only public fields and a toString.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class ExamDataBean extends BaseBean {

    /**
     * Times are kept as raw strings, and nothing in this class parses them.
     */
    public String beginTime;
    public String endTime;
    public int clientType;
    /**
     * Scores are doubles here, while ExamListBean records carry the same score fields as ints.
     */
    public double maxScore;
    public double paperScore;
    public int passStatus;
    public int examSettingTime;
    public double passScore;
    public String cover;
    public String createdByName;
    public String examIntroduction;
    public int answerDetailsFlag;
    public String examName;
    public long createdBy;
    /**
     * A String id, unlike the long examId in the list and attempt beans.
     */
    public String examId;
    public int examInfoStatus;
    public int examResultFlag;
    //允许切屏时的次数
    public int allowedSwitchScreenTimes;
    //切屏上限时间
    public int switchScreenTolerateTime;

    /**
     * The sessions offered for this exam. The list stays null unless it is set.
     */
    public List<ExamSessionBean> sessionList;

    public int examResultStatus;
    public int isScoring;
    // 语言 0-中文 1-英文
    public int language;
    // 0-单次 1-次数
    public int organizeForm;
    // 试卷类型 0-普通试卷  1-编程试卷
    public int paperType;
    //题目数量
    public int subjectNums;
    public int isValid;
    // 考试生命周期 0-未发布 1-已发布 2-考试中 3-已结束 4-草稿箱
    public int examStatus;
    public String tenantId;
    public String ownerUserId;
    public String paperId;
    public String modifiedByName;
    /**
     * Kept as a String here but as a long in ExamListBean records.
     */
    public String userGoingExamResultId;
    public String ownerUserName;
    public String createdTime;
    public String modifiedTime;
    public List<ExamRuleBean> examRuleList;
    /**
     * The element type is Object, so each item needs a cast before its contents can be used.
     */
    public List<Object> paperSubjectList;

    //是否允许试题复制
    public int isAllowCopySubject;
    //是否允许截屏
    public int isAllowScreenCapture;
    //是否允许水印
    public int isAllowWatermark;
    //试题出现顺序
    public int examDirection;
    //试卷做题顺序
    public String paperSubjectTypeShowOrder;

    /**
     * Lists most fields on one line. It leaves out sessionList, the three isAllow flags,
     * examDirection and paperSubjectTypeShowOrder, and the two lists it does include print through
     * their elements' toString.
     */
    @Override
    public String toString() {
        return "ExamDataBean{" +
                "answerDetailsFlag=" + answerDetailsFlag +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", clientType=" + clientType +
                ", maxScore=" + maxScore +
                ", paperScore=" + paperScore +
                ", passStatus=" + passStatus +
                ", examSettingTime=" + examSettingTime +
                ", passScore=" + passScore +
                ", cover='" + cover + '\'' +
                ", createdByName='" + createdByName + '\'' +
                ", examIntroduction='" + examIntroduction + '\'' +
                ", examName='" + examName + '\'' +
                ", createdBy=" + createdBy +
                ", examId='" + examId + '\'' +
                ", examInfoStatus=" + examInfoStatus +
                ", examResultFlag=" + examResultFlag +
                ", allowedSwitchScreenTimes=" + allowedSwitchScreenTimes +
                ", switchScreenTolerateTime=" + switchScreenTolerateTime +
                ", examResultStatus=" + examResultStatus +
                ", isScoring=" + isScoring +
                ", language=" + language +
                ", organizeForm=" + organizeForm +
                ", paperType=" + paperType +
                ", subjectNums=" + subjectNums +
                ", isValid=" + isValid +
                ", examStatus=" + examStatus +
                ", tenantId='" + tenantId + '\'' +
                ", ownerUserId='" + ownerUserId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", modifiedByName='" + modifiedByName + '\'' +
                ", userGoingExamResultId='" + userGoingExamResultId + '\'' +
                ", ownerUserName='" + ownerUserName + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", modifiedTime='" + modifiedTime + '\'' +
                ", examRuleList=" + examRuleList +
                ", paperSubjectList=" + paperSubjectList +
                '}';
    }


}
