package com.huawei.android.klt.live.data.klt.appointment;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveAppointBean; fields as the live module reads them from the server's JSON.
 */
public class LiveAppointBean extends BaseBean {
    private static final long serialVersionUID = 1L;
}
