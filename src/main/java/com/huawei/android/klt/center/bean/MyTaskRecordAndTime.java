/*
 * Wraps a MyTaskRecord together with an int dataType, so one list can hold mixed row kinds. The
 * constructor sets both fields.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 我的任务列表的一行：日期标题或者任务卡片，dataType区分行的类型
 */
public class MyTaskRecordAndTime extends BaseBean {
    private static final long serialVersionUID = 5083516306947263707L;

    public int dataType;
    public MyTaskRecord myTaskData;

    /**
     * Both values are stored as given, and a null myTaskData is kept as null.
     */
    public MyTaskRecordAndTime(int dataType, MyTaskRecord myTaskData) {
        this.dataType = dataType;
        this.myTaskData = myTaskData;
    }
}
