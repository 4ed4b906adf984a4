package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Reply of deleting a learning-circle entry: code 200 and data true on success.
 */
public class HomeDeleteLearnBean extends BaseBean {

    private static final long serialVersionUID = -776953284942156400L;

    public int code;
    public String message;
    public boolean data;
}
