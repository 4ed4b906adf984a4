package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of sub departments of the department id. The caller sets id to the parent it asked for.
 */
public class HomeGroupListData extends BaseBean {

    private static final long serialVersionUID = -1231294712218965673L;

    public String code;
    public String message;
    public String id;
    public int total;
    public List<GroupBean> records;

    /**
     * Replaces a null list with a new mutable one and stores it in records.
     */
    public List<GroupBean> getGroupList() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
