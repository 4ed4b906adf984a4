/*
 * Holds the inviteSwitch value as a string, with no behaviour.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 邀请开关信息
 */
public class InquiredBean extends BaseBean {
    public String inviteSwitch;
}
