package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveStatusResult; fields as the live module reads them from the server's JSON.
 */
public class LiveStatusResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int errcode;
    public Result result;
    
    public static class Result extends BaseBean {
        private static final long serialVersionUID = 1L;
        public boolean live;
    }
}
