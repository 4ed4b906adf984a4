package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live resource shared in a learning-circle entry. redirectType "0" opens the live room, any
 * other value its replay.
 */
public class LearnResBean extends BaseBean {

    private static final long serialVersionUID = 1592873800106695075L;

    public String liveId;
    public String redirectType;
    public String scope;
}
