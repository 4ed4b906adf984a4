/*
 * isUpperLimit compares the current count with the maximum. For example, 100 of 100 is at the
 * limit, and a null data reports false.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校成员数上限
 */
public class MemberUpperLimitBean extends BaseBean {
    public DataBean data;

    /**
     * 当前成员数已达到上限
     */
    public boolean isUpperLimit() {
        return data != null && data.curMemberCount >= data.maxMemberCount;
    }

    public static class DataBean extends BaseBean {
        public int maxMemberCount;
        public int curMemberCount;
    }
}
