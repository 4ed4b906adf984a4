/*
 * Wraps the reply to an invitation code query.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 邀请码查询结果，data为邀请码信息
 */
public class InviteCodeData extends BaseBean {
    public String code;
    public String msg;
    public InviteCodeBean data;

    public boolean isSuccess() {
        // Checks data as well as the code, so getData is non-null whenever this returns true.
        return "200".equals(code) && data != null;
    }

    public InviteCodeBean getData() {
        return data;
    }
}
