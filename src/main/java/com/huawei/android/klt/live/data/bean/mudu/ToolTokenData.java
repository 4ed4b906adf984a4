package com.huawei.android.klt.live.data.bean.mudu;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean ToolTokenData; fields as the live module reads them from the server's JSON.
 */
public class ToolTokenData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int errcode;
    public String msg;
    public Data data;
    
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String wtoken;
        public int wlt_user_id;
    }
}
