/*
 * Basic profile fields as parsed, with a display-name getter and plain getters for avatar, main
 * account, gender and creation time.
 */
package com.huawei.android.klt.me.bean.info;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 用户基本资料（selectUserInfo 返回的 userRes）
 */
public class UserResBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String id;
    public String userName;
    public String mainAccount;
    public String mobile;
    public String email;
    /**
     * county_code is spelled as in the response, since fields bind by name.
     */
    public String county_code;
    public String realName;
    public String nickName;
    public String avatarUrl;
    // 0 未设置，1 男，2 女
    public int gender;
    public int educationLevel;
    public String address;
    public String birthday;
    public String introduction;
    public String createdTime;
    public boolean isOrganizationAccount;

    /**
     * 展示用的名字：昵称优先，其次真实姓名，最后账号名
     */
    public String getUserName() {
        // Empty counts as missing, so nickName "" falls through. With nickName null and realName
        // "R", the result is "R". If both are empty, userName is returned even if it is null.
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        if (!TextUtils.isEmpty(realName)) {
            return realName;
        }
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMainAccount() {
        return mainAccount;
    }

    public int getGender() {
        return gender;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
