package com.huawei.android.klt.live.data.klt.watchliveadress;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveAddressBean; fields as the live module reads them from the server's JSON.
 */
public class LiveAddressBean extends BaseBean {
    private static final long serialVersionUID = 1L;
}
