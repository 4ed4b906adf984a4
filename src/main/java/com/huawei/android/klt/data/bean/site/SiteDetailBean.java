/*
 * Describes one site by key, site code, domain, title, usage and language, all set by the
 * constructor.
 */
package com.huawei.android.klt.data.bean.site;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 站点详情
 */
public class SiteDetailBean extends BaseBean {
    // 站点标识，如 SG
    public String key;
    // 站点编码，如 01
    public String siteCode;
    public String domain;
    public String title;
    public String usage;
    public String language;

    /**
     * No no-arg constructor is declared, so instances need all six values in this order; since all
     * are strings, swapping key and siteCode would still compile.
     */
    public SiteDetailBean(String key, String siteCode, String domain, String title, String usage, String language) {
        this.key = key;
        this.siteCode = siteCode;
        this.domain = domain;
        this.title = title;
        this.usage = usage;
        this.language = language;
    }

    public String getDomain() {
        return domain;
    }

    public String getTitle() {
        return title;
    }

    public String getUsage() {
        return usage;
    }

    public String getLanguage() {
        return language;
    }
}
