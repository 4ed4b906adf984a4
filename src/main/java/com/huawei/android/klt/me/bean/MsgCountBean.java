/*
 * Unread count as an int in data; a missing value parses as 0.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 未读消息个数
 */
public class MsgCountBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int data;
}
