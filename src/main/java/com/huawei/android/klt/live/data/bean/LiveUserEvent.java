package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveUserEvent; fields as the live module reads them from the server's JSON.
 */
public class LiveUserEvent extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String id;
    public String realName;
    public String nickName;
    public Boolean lecturer;
    public String liveStatus;
    public Boolean onlineRemind;
}
