package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of the exam result endpoint: code, message and the result itself.
 */
public class ExamResultBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int code;

    public String message;

    public ExamResultDataBean data;
}
