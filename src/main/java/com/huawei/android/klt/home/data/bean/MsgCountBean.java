/*
 * Carries one unread-count reply: the count itself is the int field data, beside an int result
 * code and a details string.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Unread message count: data.
 */
public class MsgCountBean extends BaseBean {

    private static final long serialVersionUID = -949070711444926898L;

    public int resultCode;
    public String details;
    public int data;
}
