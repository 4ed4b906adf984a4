/*
 * Declares no fields beyond serialVersionUID, so any data comes from BaseBean.
 */
package com.huawei.android.klt.center.bean.exam;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学员的一次考试记录
 */
public class UserExamRecords extends BaseBean {
    private static final long serialVersionUID = 4870916517311297463L;
}
