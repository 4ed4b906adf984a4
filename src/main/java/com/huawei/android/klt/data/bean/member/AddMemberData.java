/*
 * Add-member result: the created MemberData plus a message that getMessage returns unchanged.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 添加成员的结果
 */
public class AddMemberData extends BaseBean {
    public String message;
    public MemberData data;

    public String getMessage() {
        return message;
    }
}
