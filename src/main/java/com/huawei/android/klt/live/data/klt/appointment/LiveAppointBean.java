package com.huawei.android.klt.live.data.klt.appointment;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveAppointBean; fields as the live module reads them from the server's JSON.
 */
public class LiveAppointBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public LiveDetailBean data;
    public int resultCode;
    public String details;
    
    public LiveDetailBean getData() {
        return data;
    }
    
    public int getResultCode() {
        return resultCode;
    }
}
