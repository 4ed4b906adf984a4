/*
 * User list that extends BaseBean rather than BaseListBean. getData replaces a null data with a
 * stored empty ArrayList, so the same list is returned from then on.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息列表
 */
public class UserListData extends BaseBean {
    public List<UserBean> data;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<UserBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
