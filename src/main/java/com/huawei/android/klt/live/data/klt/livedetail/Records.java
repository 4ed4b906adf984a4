package com.huawei.android.klt.live.data.klt.livedetail;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean Records; fields as the live module reads them from the server's JSON.
 */
public class Records extends BaseBean {
    private static final long serialVersionUID = 1L;
}
