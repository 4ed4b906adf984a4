/*
 * Response body of a follow or unfollow request: code and message, plus the resulting relationship
 * in data.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 关注、取消关注的返回结果，data 为关注关系
 */
public class AddFocusBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public DataBean data;

    /**
     * Relationship record; focusedUserType holds the follow state as a string code, not an int.
     */
    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        public String id;
        public String userId;
        public String focusUserId;
        // "0" 未关注，"1" 已关注，"2" 互相关注
        public String focusedUserType;
        public boolean isValid;
    }
}
