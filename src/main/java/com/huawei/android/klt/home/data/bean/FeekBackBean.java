/*
 * Reply of a feedback call: resultCode and details plus data, a single boolean result.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Reply of the feedback calls.
 */
public class FeekBackBean extends BaseBean {

    private static final long serialVersionUID = -1863505170778356168L;

    public int resultCode;
    public String details;
    public boolean data;
}
