package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean BaseResult; fields as the live module reads them from the server's JSON.
 */
public class BaseResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public boolean success;
    public String message;
}
