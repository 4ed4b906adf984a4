package com.huawei.android.klt.live.data.bean.mudu;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean StreamIdData; fields as the live module reads them from the server's JSON.
 */
public class StreamIdData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int errcode;
    public String msg;
    public Data data;
    
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String stream_id;
    }
}
