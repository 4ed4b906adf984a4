package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveScopeResult; fields as the live module reads them from the server's JSON.
 */
public class LiveScopeResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String data;
}
