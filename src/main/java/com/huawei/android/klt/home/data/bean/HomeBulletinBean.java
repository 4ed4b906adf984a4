package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Bulletin shown on the home page. startTime and endTime are epoch milliseconds; status 1 means
 * published.
 */
public class HomeBulletinBean extends BaseBean {

    private static final long serialVersionUID = -3868339385126272501L;

    public String id;
    public String content;
    public int status;
    public long startTime;
    public long endTime;
}
