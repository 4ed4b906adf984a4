package com.huawei.android.klt.live.data.klt.livedetail;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveIntroduceDetailBean; fields as the live module reads them from the server's JSON.
 */
public class LiveIntroduceDetailBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public Data data;
    public int resultCode;
    public String details;
    
    public Data getData() {
        return data;
    }
    
    public int getResultCode() {
        return resultCode;
    }
}
