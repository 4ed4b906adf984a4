/*
 * Wraps the list of PermitBean entries; getData returns it as parsed, possibly null.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 账号判断接口的返回结果：用户有管理身份的学校列表
 */
public class PermitListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public List<PermitBean> data;

    public List<PermitBean> getData() {
        return data;
    }
}
