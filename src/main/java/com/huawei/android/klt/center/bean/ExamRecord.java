/*
 * Holds one exam record with its timing, reservation and result fields, and turns the raw status
 * integers into yes/no checks for list display. It reports view type 1 to multi-type adapters, and
 * canJoinExam reads attempt limits from ruleList.
 */
package com.huawei.android.klt.center.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class ExamRecord extends BaseBean implements MultiItemEntity {

    public String userType;
    public String cover;
    public int examResultFlag;
    public String examBeginTime;
    public String nowTime;
    public String examId;
    public String reserveId;
    public int reserveStatus;
    public String examEndTime;
    public String maxScore;
    public String sessionId;
    public String userId;
    public String examName;

    public String appointmentOpenBeginTime;
    public String appointmentOpenEndTime;

    public int isExamStatus;
    public int isPassed; // --0 未通过 --1 考试通过 --2未评分

    public List<ExamRule> ruleList;

    /**
     * Only the first rule counts. With no rules, or with a null first rule, joining is allowed;
     * otherwise remainingValue must be positive, so 0 gives false and 2 gives true.
     */
    public boolean canJoinExam() {
        if (ruleList == null || ruleList.isEmpty()) return true;
        if (ruleList.get(0) != null) return ruleList.get(0).remainingValue > 0;
        return true;
    }
    public static class ExamRule extends BaseBean {

        public String examId;

        public String ruleId;

        public int ruleType;

        public String ruleValue;

        public int remainingValue;

        public int actualValue;
    }

    public String getMaxScore() {
        // Null becomes an empty string, so callers can display the score without a null check.
        if (TextUtils.isEmpty(maxScore)) return "";
        return maxScore;
    }

    public boolean hasJoinExam() {
        return isExamStatus != 2;
    }

    public boolean isCorrect() {
        return isExamStatus == 1;
    }

    /**
     * When isPassed is 2, both isPass and isFail return false.
     */
    public boolean isPass() {
        return isPassed == 1;
    }

    public boolean isFail() {
        return isPassed == 0;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
