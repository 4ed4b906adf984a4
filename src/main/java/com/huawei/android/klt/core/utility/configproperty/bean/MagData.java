/*
 * Plain config entry with two public strings and no behaviour of its own.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * mag地址映射：包含originUrl的地址替换为magHost + magUrlOthers
 */
public class MagData extends BaseBean {
    public String originUrl;
    public String magUrlOthers;
}
