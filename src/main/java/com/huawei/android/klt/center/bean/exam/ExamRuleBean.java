/*
 * Identifies a rule of an exam by examId and ruleId, with ruleType, a String ruleValue, and the
 * ints remainingValue and actualValue.
 */
package com.huawei.android.klt.center.bean.exam;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 考试规则：remainingValue为剩余可考次数
 */
public class ExamRuleBean extends BaseBean {
    private static final long serialVersionUID = -3217810355162379941L;

    public String examId;
    public String ruleId;
    public int ruleType;
    public String ruleValue;
    public int remainingValue;
    public int actualValue;
}
