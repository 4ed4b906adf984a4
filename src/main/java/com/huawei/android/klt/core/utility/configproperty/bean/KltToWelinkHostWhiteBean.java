/*
 * Plain holder for a version string and a list of host pattern strings; it contains no matching
 * logic.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 跳转welink的域名白名单，data为正则表达式列表
 */
public class KltToWelinkHostWhiteBean extends BaseBean {
    public String version;
    public List<String> data;
}
