/*
 * Declares only a serial version; any fields come from BaseBean.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 组织信息
 */
public class OrganizeInfoBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
