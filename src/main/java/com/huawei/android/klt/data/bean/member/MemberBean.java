/*
 * Member profile values held as public strings, with ThirdAccounts grouping the bound external
 * account values. There is no logic here, so any field may be null when it is not set.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校成员信息
 */
public class MemberBean extends BaseBean {
    public String id;
    public String userId;
    public String email;
    public String employeeId;
    // 办公电话
    public String contactNumber;
    public String enterpriseMail;
    public String position;
    public String entryTime;
    // 账号状态
    public String status;
    // 加入方式
    public String joiningMode;
    // 绑定的第三方账号
    public ThirdAccounts thirdAccounts;

    public static class ThirdAccounts extends BaseBean {
        public String uniportal;
        public String huawei;
        public String EnterpriseOauth2;
    }
}
