package com.huawei.android.klt.live.data.klt.belongtoschool;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean ResponseBean; fields as the live module reads them from the server's JSON.
 */
public class ResponseBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public boolean data;
    public int resultCode;
    public String details;
    public boolean live;
}
