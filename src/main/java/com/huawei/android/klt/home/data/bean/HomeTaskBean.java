package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Learning task progress of the home task tip: records learned out of total.
 */
public class HomeTaskBean extends BaseBean {

    private static final long serialVersionUID = -4332308823426313879L;

    public int records;
    public int total;
}
