package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean NewBaseResult; fields as the live module reads them from the server's JSON.
 */
public class NewBaseResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public String message;
}
