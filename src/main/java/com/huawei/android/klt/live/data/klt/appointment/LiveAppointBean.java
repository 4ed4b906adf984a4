package com.huawei.android.klt.live.data.klt.appointment;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Reply of booking a live session (the same endpoint as the home card's ReservationLiveBean): data carries the message.
 */
public class LiveAppointBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String data;
    public int resultCode;
    public String details;
    
    public String getData() {
        return data;
    }
    
    public int getResultCode() {
        return resultCode;
    }
}
