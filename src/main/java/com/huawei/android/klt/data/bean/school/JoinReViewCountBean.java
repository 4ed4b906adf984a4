/*
 * Holds the counts of join requests waiting for review and being reviewed.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 加入学校的待审核数量
 */
public class JoinReViewCountBean extends BaseBean {
    public DataDTO data;

    public static class DataDTO extends BaseBean {
        // 待审核
        public int waitingCount;
        // 审核中
        public int beingApprovedCount;
    }
}
