package com.huawei.android.klt.live.player.util;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveTypeModel; fields as the live module reads them from the server's JSON.
 */
public class LiveTypeModel extends BaseBean {
    private static final long serialVersionUID = 1L;
}
