/*
 * Member detail that combines member, user, group and school objects, with null-safe accessors for
 * display. getUserName and getGroupName each walk a fallback chain, and getExtendFieldList never
 * returns null.
 */
package com.huawei.android.klt.data.bean.member;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员详情：成员信息、用户信息、所属部门和学校
 */
public class MemberData extends BaseBean {
    public MemberBean member;
    public UserBean user;
    public GroupBean group;
    public SchoolBean school;
    public List<ExtendFieldBean> extendFields;

    public GroupBean getGroup() {
        return group;
    }

    /**
     * 不返回null
     */
    public List<ExtendFieldBean> getExtendFieldList() {
        // Unlike the list beans, this returns a fresh empty list on each call without storing it,
        // so adding to that list does not change extendFields.
        return extendFields != null ? extendFields : new ArrayList<>();
    }

    public String getUserAvatar() {
        // Returns "" only when user is null; a user without an avatarUrl still yields null.
        return user != null ? user.avatarUrl : "";
    }

    /**
     * 优先真实姓名，其次昵称，不返回null
     */
    public String getUserName() {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.realName)) {
            return user.realName;
        }
        return TextUtils.isEmpty(user.nickName) ? "" : user.nickName;
    }

    /**
     * 所属部门名称，没有部门时为学校名称，都没有时为""
     */
    public String getGroupName() {
        if (group != null) {
            // A non-null group always wins, even when its name is empty; the school is used only
            // when group is null.
            return group.getName();
        }
        return school != null ? school.getName() : "";
    }
}
