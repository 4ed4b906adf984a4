package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One rule of an exam, such as the limit on attempts shown on the record page.
 */
public class ExamRuleBean extends BaseBean {
    private static final long serialVersionUID = 1L;
}
