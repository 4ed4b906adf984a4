package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean GetMediaInfoResult; fields as the live module reads them from the server's JSON.
 */
public class GetMediaInfoResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int Err;
    public Result result;
    
    public static class Result extends BaseBean {
        private static final long serialVersionUID = 1L;
        public Config Config;
    }
    
    public static class Config extends BaseBean {
        private static final long serialVersionUID = 1L;
        public int AnalyticID;
    }
}
