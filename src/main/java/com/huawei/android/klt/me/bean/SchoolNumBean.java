/*
 * Two approval counters nested under data. Both are ints, so absent counts read as 0, though data
 * itself may be null.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校邀请审批的条数
 */
public class SchoolNumBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        // 待审批
        public int waitingCount;
        // 审批中
        public int beingApprovedCount;
    }
}
