/*
 * Holds no fields of its own apart from the serial version.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 用户的直播状态
 */
public class UserLiveStateBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
