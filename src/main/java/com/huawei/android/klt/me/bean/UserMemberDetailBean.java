/*
 * Only a serial version is declared; other data comes from BaseBean.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校成员详情
 */
public class UserMemberDetailBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
