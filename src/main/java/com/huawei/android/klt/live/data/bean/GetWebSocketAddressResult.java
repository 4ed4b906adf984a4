package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean GetWebSocketAddressResult; fields as the live module reads them from the server's JSON.
 */
public class GetWebSocketAddressResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String ws_url;
    public String board_rw_domain;
}
