/*
 * Links countries to regional sites through SiteHelper, and opens the web page where the user
 * picks a country. The page URL carries the loaded site codes, the login site's code, the login
 * country's ISO code and a static region value.
 */
package com.huawei.android.klt.data.bean.site;

import android.content.Context;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 区域筛选帮助类
 */
public class SiteCountryHelper {

    /**
     * 通过国家匹配站点
     *
     * @param country 国家的信息
     * @return site 站点的详细信息
     */
    public static SiteDetailBean getSiteByCountry(SiteCountryBean country) {
        SiteDetailBean site = null;
        if (country != null) {
            // A null country, or a siteCode that matches no loaded site, yields null.
            return SiteHelper.getSiteByCode(country.siteCode);
        }
        return site;
    }

    /**
     * 打开选择区域页面
     *
     * @param isShowBack 是否显示返回按钮
     */
    public static void openSelectCountryPage(Context context, boolean isShowBack) {
        SiteCountryBean countryBean = LoginHelper.getLoginCountry();
        // With SG and FR loaded, an SG login and a matched country, this gives
        // sites=01,02&site=01&country=<isoCode>. An unmatched country sends an empty country
        // value. The ternary calls hasSiteForCountry first, so countryBean.isoCode is only read
        // when countryBean is non-null.
        String target = Environment.getApiUrl() + String.format("/ih5-class/selectCountry.htm?sites=%s&site=%s&country=%s&region=%s&isShowBack=%s",
            SiteHelper.getSiteCodesString(),
            SiteHelper.getCurrentSiteCode(),
            hasSiteForCountry(countryBean) ? countryBean.isoCode : "",
            region,
            isShowBack);
        KltWebUtils.WebStartBuilder builder = new KltWebUtils.WebStartBuilder().setUrl(target);
        KltWebUtils.startWebViewActivity(context, builder);
    }

    /**
     * 国家是否有匹配的站点
     */
    public static boolean hasSiteForCountry(SiteCountryBean country) {
        return getSiteByCountry(country) != null;
    }

    /**
     * 选择区域页面的 region 参数
     */
    public static String region;

    /**
     * region is stored statically and read by later openSelectCountryPage calls, so set it before
     * opening the page.
     */
    public static void setRegion(String region) {
        SiteCountryHelper.region = region;
    }
}
