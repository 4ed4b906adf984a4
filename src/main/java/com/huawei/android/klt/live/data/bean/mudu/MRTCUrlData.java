package com.huawei.android.klt.live.data.bean.mudu;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean MRTCUrlData; fields as the live module reads them from the server's JSON.
 */
public class MRTCUrlData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public MuduRequestParams muduRequestParams;
    
    public static class MuduRequestParams extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String userid;
        public String mrtc_url;
    }
}
