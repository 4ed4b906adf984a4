/*
 * Assembles the outcome of a review action from the raw reply, the reviewed ids and the action.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 审核操作的结果，result为接口返回的原始json，本地组装
 */
public class ReviewResultBean extends BaseBean {
    public String result;
    // 本次审核的申请id
    public List<String> ids;
    // 是否为同意操作
    public boolean agree;

    /**
     * 接口返回的data大于1时表示需要提示服务端返回的信息
     */
    public static boolean getToastFromResult(int data) {
        // Strictly greater: 2 returns true, while 1 or 0 returns false.
        return data > 1;
    }
}
