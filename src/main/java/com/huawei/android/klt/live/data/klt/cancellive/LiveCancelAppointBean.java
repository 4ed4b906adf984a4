package com.huawei.android.klt.live.data.klt.cancellive;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveCancelAppointBean; fields as the live module reads them from the server's JSON.
 */
public class LiveCancelAppointBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int resultCode;
    public String details;
    
    public int getResultCode() {
        return resultCode;
    }
    
    public String getDetails() {
        return details;
    }
}
