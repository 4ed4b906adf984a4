/*
 * Has no fields beyond the serial version; only the response type matters.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 更新个人隐私设置的结果
 */
public class UpdatePersonSettingBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
