package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean UserAuthResult; fields as the live module reads them from the server's JSON.
 */
public class UserAuthResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int errcode;
    public User user;
    
    public static class User extends BaseBean {
        private static final long serialVersionUID = 1L;
        public int id;
    }
}
