package com.huawei.android.klt.data.bean.site;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Each field holds one overseas site's domain. SiteHelper adds a site only when its field is
 * non-empty.
 */
public class SiteDomainBean extends BaseBean {
    private static final long serialVersionUID = 3648587610307770199L;

    /**
     * SG
     */
    public String overseaDomainSg;

    /**
     * FR
     */
    public String overseaDomainFr;

    /**
     * RU
     */
    public String overseaDomainRu;

    /**
     * MX
     */
    public String overseaDomainMx;

}
