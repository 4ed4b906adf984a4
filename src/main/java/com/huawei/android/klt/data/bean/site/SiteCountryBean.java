package com.huawei.android.klt.data.bean.site;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 登录国家/地区信息
 */
public class SiteCountryBean extends BaseBean {
    // 国家的ISO编码
    public String isoCode;
    // 对应的站点编码
    public String siteCode;
}
