/*
 * Builds a lazily loaded, shared list of regional sites from a SiteDomainBean and answers lookups
 * by key or site code. loadSites fills the list once, and each lookup calls it first, so callers
 * need no setup order. The key-to-code pairs SG 01, FR 02, RU 03 and MX 04 appear in three methods
 * and must stay consistent among them.
 */
package com.huawei.android.klt.data.bean.site;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.login.LoginHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 站点帮助类
 */
public class SiteHelper {

    /**
     * Null until the first loadSites call; afterwards it holds SiteDetailBean entries.
     */
    public static List sites;

    public static synchronized void loadSites() {
        // Once the list exists it is never rebuilt, even when it is empty.
        if (sites != null) {
            return;
        }
        SiteDomainBean siteDomain = (SiteDomainBean) ParserUtils.parseType("", new TypeToken<SiteDomainBean>() {
        }.getType());

        // The list is created before the null check, so a null siteDomain still leaves an empty,
        // non-null list.
        sites = new ArrayList();
        if (siteDomain != null) {
            if (!TextUtils.isEmpty(siteDomain.overseaDomainSg)) {
                // Entries are added in the fixed order SG, FR, RU, MX, and only for a domain that
                // is non-empty. Each is built with its key and code pair plus the host URL and
                // localized title, usage and language strings.
                sites.add(new SiteDetailBean("SG", "01", Environment.getHostUrl(siteDomain.overseaDomainSg), AppUtils.getStringById(R.string.host_site_sg_title), AppUtils.getStringById(R.string.host_site_sg_usage), AppUtils.getStringById(R.string.host_site_language)));
            }

            if (!TextUtils.isEmpty(siteDomain.overseaDomainFr)) {
                sites.add(new SiteDetailBean("FR", "02", Environment.getHostUrl(siteDomain.overseaDomainFr), AppUtils.getStringById(R.string.host_site_fr_title), AppUtils.getStringById(R.string.host_site_fr_usage), AppUtils.getStringById(R.string.host_site_language)));
            }

            if (!TextUtils.isEmpty(siteDomain.overseaDomainRu)) {
                sites.add(new SiteDetailBean("RU", "03", Environment.getHostUrl(siteDomain.overseaDomainRu), AppUtils.getStringById(R.string.host_site_ru_title), AppUtils.getStringById(R.string.host_site_ru_usage), AppUtils.getStringById(R.string.host_site_language)));
            }

            if (!TextUtils.isEmpty(siteDomain.overseaDomainMx)) {
                sites.add(new SiteDetailBean("MX", "04", Environment.getHostUrl(siteDomain.overseaDomainMx), AppUtils.getStringById(R.string.host_site_mx_title), AppUtils.getStringById(R.string.host_site_mx_usage), AppUtils.getStringById(R.string.host_site_language)));
            }
        }
    }

    /**
     * 通过 key 获取站点的详细信息
     *
     * @param searchKey key 值
     * @return site 传输进行的 key 的信息
     */
    public static SiteDetailBean getSiteByKey(String searchKey) {
        // Linear scan that returns the first site whose key equals searchKey, or null if none
        // does.
        loadSites();

        SiteDetailBean siteDetailBean = null;
        for (SiteDetailBean site : (List<SiteDetailBean>) sites) {
            if (TextUtils.equals(site.key, searchKey)) {
                siteDetailBean = site;
                break;
            }
        }
        return siteDetailBean;
    }


    /**
     * Returns the shared list itself, so changes a caller makes to it are seen by every later
     * lookup.
     */
    public static List getSites() {
        loadSites();
        return sites;
    }

    /**
     * 通过 siteCode 获取站点的详细信息
     *
     * @param siteCode siteCode
     * @return site 对应 siteCode 的站点信息
     */
    public static SiteDetailBean getSiteByCode(String siteCode) {
        // Linear scan by siteCode; null when no loaded site matches.
        // SiteCountryHelper.getSiteByCountry relies on this null to decide whether a country has a
        // site.
        loadSites();

        SiteDetailBean siteDetailBean = null;
        for (SiteDetailBean site : (List<SiteDetailBean>) sites) {
            if (TextUtils.equals(site.siteCode, siteCode)) {
                siteDetailBean = site;
                break;
            }
        }
        return siteDetailBean;
    }

    /**
     * 获取登录站点的编号
     *
     * @return 站点编号
     */
    public static String getCurrentSiteCode() {
        // Reads the login site rather than the loaded list, so it can return a code even before
        // loadSites runs.
        SiteDetailBean site = LoginHelper.getLoginSite();
        if (site == null) {
            return "";
        }

        // Maps key to code with the same pairs used in loadSites; an unknown key gives "".
        if (TextUtils.equals("SG", site.key)) {
            return "01";
        } else if (TextUtils.equals("FR", site.key)) {
            return "02";
        } else if (TextUtils.equals("RU", site.key)) {
            return "03";
        } else if (TextUtils.equals("MX", site.key)) {
            return "04";
        } else {
            return "";
        }
    }

    /**
     * 获取支持站点的编号
     *
     * @return 获取支持站点的编号, 用逗号进行分割
     */
    public static String getSiteCodesString() {
        loadSites();

        // TreeSet sorts and removes duplicates, so codes come out in ascending order whatever
        // order the list is in.
        final Set siteCodes = new TreeSet();
        for (SiteDetailBean site : (List<SiteDetailBean>) sites) {
            if (TextUtils.equals("SG", site.key)) {
                siteCodes.add("01");
            } else if (TextUtils.equals("FR", site.key)) {
                siteCodes.add("02");
            } else if (TextUtils.equals("RU", site.key)) {
                siteCodes.add("03");
            } else if (TextUtils.equals("MX", site.key)) {
                siteCodes.add("04");
            }
        }

        StringBuilder siteCodesString = new StringBuilder();
        for (String siteCode : (Set<String>) siteCodes) {
            siteCodesString.append(siteCode).append(",");
        }
        // Removes the trailing comma: SG and RU loaded gives "01,03". An empty list gives "".
        if (siteCodesString.length() > 0) {
            siteCodesString.deleteCharAt(siteCodesString.length() - 1);
        }
        return siteCodesString.toString();
    }
}
