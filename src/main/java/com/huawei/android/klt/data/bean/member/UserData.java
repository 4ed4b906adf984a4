/*
 * Envelope holding a single UserBean in data, with no behaviour.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.UserBean;

/**
 * 用户信息外层，data为用户信息
 */
public class UserData extends BaseBean {
    public UserBean data;
}
