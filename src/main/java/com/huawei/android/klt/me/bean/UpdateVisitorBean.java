/*
 * Adds nothing to BaseBean except a serial version.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 新增或更新最近访客的结果
 */
public class UpdateVisitorBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
