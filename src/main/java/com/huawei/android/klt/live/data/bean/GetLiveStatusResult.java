package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean GetLiveStatusResult; fields as the live module reads them from the server's JSON.
 */
public class GetLiveStatusResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * How many people watched the live, and how many of them spoke in the chat.
     */
    public int viewCount;
    public int speakCount;
}
