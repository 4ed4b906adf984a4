/*
 * Holds one exam entry of a list as deserialized fields, plus helpers that turn its status codes,
 * language, cover and score into display values. The status helpers read userSearchStatus, except
 * hasJoinExam, which reads userExamStatus. canJoinExam looks only at the first entry of
 * examRuleList. getItemType always returns 0, so every entry has the same view type in a
 * multi-item adapter.
 */
package com.huawei.android.klt.center.bean.exam;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.LanguageUtils;

import java.util.List;

/**
 * 考试列表Bean
 */
public class ExamListBean extends BaseBean implements MultiItemEntity {
    private final static long serialVersionUID = -4881448235466215378L;

    public int examResultFlag;
    public String sessionId;
    public String maxScore;
    public String beginTime;
    public String createdBy;
    public String createdTime;
    public int userSearchStatus; // 该学员是否通过考试。0: 不通过 1:通过 2:待批改
    public int userExamStatus; // 是否预约考试 0：未预约， 大于0, 已预约，
    public String endTime;
    public String examId;
    public String nowTime;
    public String resourceId;
    public String resourceName;
    public String resourceNameEn;
    public String resourceCoverUrl;
    public String resourceType;
    public String tenantId;
    public String userId;
    public int reserveStatus;
    public List<ExamRuleBean> examRuleList; // 考试的信息
    public List<UserExamRecords> userExamRecords;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getResourceName() {
        // Picks the Chinese name when the app language is Chinese and the English name otherwise.
        return LanguageUtils.isChineseLanguage() ? resourceName : resourceNameEn;
    }

    /**
     * 判断考试是否通过
     *
     * @return true 不通过，false 通过
     */
    public boolean isFail() {
        return userSearchStatus == 0;
    }

    /**
     * 判断是不是待批改
     *
     * @return true 待批改，false 不是待批改
     */
    public boolean isCorrect() {
        return userSearchStatus == 2;
    }

    /**
     * 判断考试是否通过
     *
     * @return true 通过
     */
    public boolean isPass() {
        return userSearchStatus == 1;
    }

    /**
     * 判断考试是否预约
     *
     * @return true 已预约
     */
    public boolean isBooked() {
        return userSearchStatus == 3;
    }

    public String getCover() {
        return TextUtils.isEmpty(resourceCoverUrl) ? "" : resourceCoverUrl;
    }

    /**
     * @return 0:未通过 1:已通过 2:待批改 3:已预约
     */
    public int getIsPassed() {
        // Codes 0 to 3 are returned unchanged and code 4 is folded into 0 (not passed). Any other
        // code, such as 5 or -1, yields -1.
        switch (userSearchStatus){
            case 0:return 0;
            case 1:return 1;
            case 2:return 2;
            case 3:return 3;
            case 4:return 0;
        }
        return -1;
    }

    /**
     * 判断是是否可以加入考试
     *
     * @return true 可以加入, false 不可以加入
     */
    public boolean canJoinExam() {
        // With no rules, or with a null first rule, joining is allowed. Otherwise the first rule's
        // remainingValue decides, so a value of 0 gives false.
        if (examRuleList == null || examRuleList.isEmpty()) {
            return true;
        }
        if (examRuleList.get(0) == null) {
            return true;
        }
        return examRuleList.get(0).remainingValue > 0;
    }

    /**
     * 判断考试是否预约
     *
     * @return true 已经预约，false 不是预约
     */
    public boolean hasJoinExam() {
        // Any non-zero userExamStatus, positive or negative, counts as booked.
        return userExamStatus != 0;
    }

    public String getMaxScore() {
        if (maxScore == null) {
            return "";
        } else {
            //判断是否有小数点，如果有则取整，返回整数的结果
            try {
                // Only values containing a decimal point are parsed. "85.5" rounds to "86" and
                // "85.4" to "85", while "90" is returned as is.
                if (maxScore.contains(".")) {
                    return "" + Math.round(Float.parseFloat(maxScore));
                }
            }catch (Exception e){
                LogTool.logException("parse score fail!",e.getMessage(),e);
            }
            return maxScore;
        }
    }
}
