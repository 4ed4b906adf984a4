package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean NotifyLiveExperience; fields as the live module reads them from the server's JSON.
 */
public class NotifyLiveExperience extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String displayName;
    public String totalCount;
}
