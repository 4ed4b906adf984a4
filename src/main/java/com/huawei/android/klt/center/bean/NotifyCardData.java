/*
 * Pairs a list of AssignTaskBean cards with curTime, which is kept as a String.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 提醒卡片数据：排序过滤后的卡片列表和取数时的服务器时间
 */
public class NotifyCardData extends BaseBean {
    private static final long serialVersionUID = -4262120913583126395L;

    public String curTime;
    public List<AssignTaskBean> dataList;
}
