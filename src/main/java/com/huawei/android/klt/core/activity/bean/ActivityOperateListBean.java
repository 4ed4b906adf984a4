/*
 * Cached per-user list of ActivityOperateBean records, identified by the userId field.
 */
package com.huawei.android.klt.core.activity.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 某用户的活动操作记录清单，本地缓存
 */
public class ActivityOperateListBean extends BaseBean {
    public String userId;
    public List<ActivityOperateBean> operateBeans;
}
