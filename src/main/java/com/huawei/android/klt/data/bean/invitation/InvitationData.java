/*
 * Envelope for one InvitationBean. isSuccess is true only for code "200"; a null code gives false.
 */
package com.huawei.android.klt.data.bean.invitation;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 申请详情外层
 */
public class InvitationData extends BaseBean {
    public String code;
    public InvitationBean data;

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
