package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 用户基本信息
 */
public class UserBean extends BaseBean {
    public String id;
    public String realName;
    public String nickName;
    public String mobile;
    public String gender;
    public String avatarUrl;
}
