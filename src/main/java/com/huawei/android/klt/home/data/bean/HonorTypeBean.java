package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * One honor ranking type configured on a home card.
 */
public class HonorTypeBean extends BaseBean {

    private static final long serialVersionUID = 2291393087490318021L;

    public String type;
    public int scope;
    public String name;
    public boolean status;
    public List<Integer> timeConfiguration;
}
