/*
 * Paged group list. getGroupList replaces a null records with a new empty ArrayList and stores it,
 * so later calls return that same list and anything added to it stays.
 */
package com.huawei.android.klt.data.bean.group;

import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.login.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门分页列表
 */
public class GroupListData extends BaseListBean {
    public List<GroupBean> records;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<GroupBean> getGroupList() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
