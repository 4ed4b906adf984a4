/*
 * One page of department and member search results with the total match count. getRecords returns
 * the field unchanged, so it may be null.
 */
package com.huawei.android.klt.compre.select.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 搜索部门和人员的一页结果：本页记录和匹配总数。
 */
public class SchoolDeptData extends BaseBean {
    private static final long serialVersionUID = 1L;

    public List<SchoolDeptBean> records;

    public int total;

    public List<SchoolDeptBean> getRecords() {
        return records;
    }
}
