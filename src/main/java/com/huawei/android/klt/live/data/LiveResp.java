package com.huawei.android.klt.live.data;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveResp; fields as the live module reads them from the server's JSON.
 */
public class LiveResp<T> extends BaseBean {
    private static final long serialVersionUID = 1L;
    public T data;
    public int resultCode;
    public String details;
}
