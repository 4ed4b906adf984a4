package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of the exam detail endpoint: code, message and the exam itself.
 */
public class ExamDetailBean extends BaseBean {
    public long code;
    public String message;
    public ExamDataBean data;
}
