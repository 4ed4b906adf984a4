package com.huawei.android.klt.widget.select.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * One page of findMemberOrDep: the matching members and departments, and how many match in all.
 */
public class SchoolDeptData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public List<SchoolDeptBean> records;
    public int total;

    public List<SchoolDeptBean> getRecords() {
        return records;
    }
}
