/*
 * Query result: a boolean result, a message returned by getMessage, and the InquiredBean payload.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 查询邀请开关的结果
 */
public class SwitchSchoolInquireData extends BaseBean {
    public boolean result;
    public String message;
    public InquiredBean data;

    public String getMessage() {
        return message;
    }
}
