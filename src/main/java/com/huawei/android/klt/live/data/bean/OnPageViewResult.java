package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean OnPageViewResult; fields as the live module reads them from the server's JSON.
 */
public class OnPageViewResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int errcode;
    public long page_view_id;
}
