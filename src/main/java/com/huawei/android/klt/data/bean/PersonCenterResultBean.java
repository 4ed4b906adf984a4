/*
 * Result with a numeric code. isSuccess treats only resultCode 20000 as success, so an unset code
 * of 0 reads as failure.
 */
package com.huawei.android.klt.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 个人中心接口的返回结果
 */
public class PersonCenterResultBean extends BaseBean {
    public int resultCode;
    public String details;

    public boolean isSuccess() {
        return resultCode == 20000;
    }
}
