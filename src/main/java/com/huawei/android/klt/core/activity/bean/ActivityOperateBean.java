/*
 * Cached record that ties a tenant ID to an activity's Data, the check date and whether the
 * activity page was opened.
 */
package com.huawei.android.klt.core.activity.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 用户在某学校对某活动的操作记录，本地缓存
 */
public class ActivityOperateBean extends BaseBean {
    public String tenantId;
    public ActivityBean.Data activityBean;
    // 检查日期，格式 yyyy-MM-dd
    public String checkDate;
    // 是否打开过活动页面
    public boolean clicked;
}
