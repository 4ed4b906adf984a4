package com.huawei.android.klt.compre.select.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择页的一张卡片：cardType 为 1 时是部门卡片，否则是成员卡片；isExpand 记录卡片是否展开。
 */
public class SchoolCardBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int cardType;

    public boolean isExpand;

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
