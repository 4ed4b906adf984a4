/*
 * Holds one page of MyTaskRecord entries in records, with no page count or total.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 我的任务分页数据
 */
public class MyTaskData extends BaseBean {
    private static final long serialVersionUID = 2410245416312620263L;

    public List<MyTaskRecord> records;
}
