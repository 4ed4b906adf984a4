/*
 * A page of school entries whose accessor never returns null: a missing records list is replaced
 * by a new empty list kept in the field, so later calls get that same list.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseListBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolListDataX extends BaseListBean {
    public List<SchoolListBean> records;

    public List<SchoolListBean> getSchoolList() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
