package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveKnowledgeResourceResult; fields as the live module reads them from the server's JSON.
 */
public class LiveKnowledgeResourceResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public Data data;
    
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String parentResource;
        public String resourceId;
    }
}
