/*
 * Bean with no logic that pairs a sign date string with the type of resource learnt that day, both
 * as public fields.
 */
package com.huawei.android.klt.compre.siginview.viewmodel;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 某月中一次签到：签到日期（yyyy-MM-dd）和当天签到所学资源的类型。
 */
public class SignInMonthDataDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 签到日期，格式 yyyy-MM-dd
     */
    public String clockInTimeStr;

    /**
     * course、class、document、smallVideo、live、studyMap，其它为知识
     */
    public String resourceType;
}
