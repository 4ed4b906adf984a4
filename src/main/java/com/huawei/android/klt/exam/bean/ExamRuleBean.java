package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One rule of an exam, such as the limit on attempts shown on the record page.
 */
public class ExamRuleBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    // 规则类型 1-考试次数限制
    public int ruleType;

    // 规则取值，次数限制时为允许的次数
    public String ruleValue;
}
