package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Reply of the class sign-up report: code 200 on success, otherwise message explains.
 */
public class ReportClassBean extends BaseBean {

    private static final long serialVersionUID = 1392082735609301280L;

    public int code;
    public String message;
    public Object data;
}
