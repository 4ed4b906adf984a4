/*
 * Usage quota with the used and total counts stored as strings and parsed on every read by
 * NumUtils.safeParseDouble. The two checks differ at the boundary: equal values mean the quota is
 * used up but not exceeded.
 */
package com.huawei.android.klt.data.bean.member;

import android.view.View;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.NumUtils;

/**
 * 权益用量（短信、在线人数等）
 */
public class MemberSmsUpperLimitBean extends BaseBean {
    public DataBean data;
    // 本地字段：发起查询的视图，不参与序列化
    public transient View view;

    /**
     * 短信已用完：已用量不小于总量
     */
    public boolean isSMSOutOfData() {
        // For example, used "50" and total "50" make isSMSOutOfData true and isExcessData false. A
        // null data makes both false.
        return data != null && data.getUsed() >= data.getAvailable();
    }

    /**
     * 用量已超出总量
     */
    public boolean isExcessData() {
        return data != null && data.getUsed() > data.getAvailable();
    }

    public static class DataBean extends BaseBean {
        public String totalUsed;
        public String totalAvailable;
        // H5购买链接
        public String purchaseLinkageH5;

        public double getUsed() {
            return NumUtils.safeParseDouble(totalUsed);
        }

        public double getAvailable() {
            return NumUtils.safeParseDouble(totalAvailable);
        }
    }
}
