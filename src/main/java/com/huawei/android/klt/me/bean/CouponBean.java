/*
 * Response wrapper whose only field, data, holds the read flag as a string.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 优惠券是否已读："0" 有未读，"1" 已读
 */
public class CouponBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String data;
}
