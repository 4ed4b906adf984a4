package com.huawei.android.klt.live.data.klt.watchliveadress;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean Pc; fields as the live module reads them from the server's JSON.
 */
public class Pc extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String address;
    
    public String getAddress() {
        return address;
    }
}
