package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校的开发者配置
 */
public class SchoolConfigForDeveloperBean extends BaseBean {
    // Android端每个域名的最大并发请求数
    public int maxRequestsPerHostForAndroid;
}
