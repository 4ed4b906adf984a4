/*
 * Wraps DataBean, whose only field is a purchase link string; there is no behaviour.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 立即订购的权益信息
 */
public class MemberOederNowBean extends BaseBean {
    public DataBean data;

    public static class DataBean extends BaseBean {
        // H5购买链接
        public String purchaseLinkageH5;
    }
}
