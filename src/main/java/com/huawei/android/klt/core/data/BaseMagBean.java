/*
 * A response counts as successful when its errorCode is null or empty, whatever errorMessage
 * holds.
 */
package com.huawei.android.klt.core.data;

import android.text.TextUtils;

/**
 * @description : 接口返回基础对象
 */
public class BaseMagBean extends BaseBean {

    public String errorCode;
    public String errorMessage;

    public boolean isMagSuccess() {
        return TextUtils.isEmpty(errorCode);
    }
}
