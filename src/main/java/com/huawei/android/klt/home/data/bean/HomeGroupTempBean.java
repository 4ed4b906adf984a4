package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.GroupBean;

import java.util.List;

/**
 * Paging state and loaded rows of one department in the group picker, cached per department id.
 */
public class HomeGroupTempBean extends BaseBean {

    private static final long serialVersionUID = -2294441311695348132L;

    public String id;
    public int page = 1;
    public int pageSize = 20;
    public int total;
    public List<GroupBean> records;
}
