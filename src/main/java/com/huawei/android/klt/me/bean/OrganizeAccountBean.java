/*
 * Declares no fields of its own beyond the serial version.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 组织账号信息
 */
public class OrganizeAccountBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
