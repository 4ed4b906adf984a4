package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of starting or resuming an exam: code 200 with the paper and session in data, otherwise
 * the server's message.
 */
public class BeginExamBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int code;

    public String message;

    public BeginExamDataBean data;
}
