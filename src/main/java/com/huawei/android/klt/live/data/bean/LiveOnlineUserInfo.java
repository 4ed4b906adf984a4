package com.huawei.android.klt.live.data.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveOnlineUserInfo; fields as the live module reads them from the server's JSON.
 */
public class LiveOnlineUserInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String id;
    public String realName;
    public String nickName;
    public String avatarUrl;
    public boolean lecturer;
    public boolean myself;
    public boolean anonymous;
    
    /**
     * The real name when known, otherwise the nickname.
     */
    public String getShowName() {
        return !TextUtils.isEmpty(realName) ? realName : nickName;
    }
}
