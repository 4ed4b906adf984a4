/*
 * code is a string compared against the success code, so leading zeros are kept.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 修改姓名、昵称的结果，code 为 "000000" 表示成功
 */
public class ModifyNameBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
}
