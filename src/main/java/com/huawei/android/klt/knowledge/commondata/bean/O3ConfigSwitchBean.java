/*
 * Holds two server flags that decide whether circle and activity content show; each stays false
 * unless set.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 获取关于活动开关的接口返回内容
 */
public class O3ConfigSwitchBean extends BaseBean {

    private static final long serialVersionUID = 5335114835052959552L;

    // 是否展示圈子内容
    public boolean showCircle;

    // 是否展示活动内容
    public boolean showActivity;
}
