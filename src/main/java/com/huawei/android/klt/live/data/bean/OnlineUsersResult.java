package com.huawei.android.klt.live.data.bean;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean OnlineUsersResult; fields as the live module reads them from the server's JSON.
 */
public class OnlineUsersResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public boolean success;
    public Data data;
    
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        public List<LiveOnlineUserInfo> records;
        public int current;
        public int total;
        public int pages;
    }
}
