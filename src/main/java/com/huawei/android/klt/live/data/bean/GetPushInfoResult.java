package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean GetPushInfoResult; fields as the live module reads them from the server's JSON.
 */
public class GetPushInfoResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * RTMP address the host pushes to; the full push URL is stream_url + "/" + stream_key.
     */
    public String stream_url;
    public String stream_key;
}
