/*
 * Serializable holder of an int push-client value and a searched user id. Both are set by the
 * constructor and are publicly mutable.
 */
package com.huawei.android.klt.open;

import java.io.Serializable;

/**
 * 用户数据包装类
 */
public class UserInfoWrapper implements Serializable {
    /**
     * Fixed here so serialized instances stay readable while the field layout is unchanged.
     */
    private static final long serialVersionUID = -7794463691377609125L;

    // 推送客户端
    public int pushClient;

    // 搜索的用户id
    public String searchUserId;

    public UserInfoWrapper(int pushClient, String searchUserId) {
        this.pushClient = pushClient;
        this.searchUserId = searchUserId;
    }

}
