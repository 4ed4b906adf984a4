package com.huawei.android.klt.widget.select.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of the member picker: the members listed together under one title.
 */
public class SchoolCardBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public List<SchoolDeptBean> data;

    /**
     * Never null; a missing list is replaced by an empty one kept on the bean.
     */
    public List<SchoolDeptBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
