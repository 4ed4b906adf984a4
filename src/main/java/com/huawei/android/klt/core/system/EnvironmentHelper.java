/*
 * Fills Environment's static fields at startup. It sets fixed build values first, then takes a
 * flavor from resolveFlavor and a domain for it from initDomainForFlavor, then applies an optional
 * server override, the derived cn domain and finally the base url. initEnvironment must run before
 * anything reads Environment, and the order matters because each later step reads what the earlier
 * ones wrote.
 */
package com.huawei.android.klt.core.system;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.data.bean.site.SiteCountryBean;
import com.huawei.android.klt.data.bean.site.SiteCountryHelper;
import com.huawei.android.klt.data.bean.site.SiteDetailBean;
import com.huawei.android.klt.login.LoginHelper;

public class EnvironmentHelper {

    public static void initEnvironment(Context context) {
        Environment.mobileEnabled = false;
        Environment.versionName = "2.3.71";
        Environment.debugMode = false;
        Environment.releaseBuild = true;
        Environment.overseas = false;
        Environment.privateDeploy = false;
        Environment.appFlavor = "klt";
        Environment.packageName = context.getPackageName();
        Environment.appName = "iLearning";

        // releaseBuild was set true just above, so resolveFlavor takes its release branch and
        // yields prod. With overseas false, initDomainForFlavor then picks the default domain.
        String flavor = resolveFlavor();
        initDomainForFlavor(flavor);
        // A local server (system property klt.server) replaces the flavor's domain.
        Environment.setServerOverride(System.getProperty("klt.server"));
        // Runs after the override so the cn domain comes from the final domain. With an override
        // of host and port, the replace finds nothing and domainCn equals that authority.
        Environment.updateCnDomain();
        Environment.appSecret = "YOUR_APP_SECRET";
        Environment.supportEmail = "security@corp.example";
        Environment.staticContentCdn = "https://static-content.cdn.example";
        Environment.staticContentSit = "https://static.sit.learn.corp.example";
        Environment.staticContentUat = "https://static.uat.learn.corp.example";
        Environment.bulletinPopupConfigFile = "BulletinPopupConfig.json";
        Environment.downloadAppUrlKey = "app_download_app_url";
        Environment.wechatAppId = "YOUR_WECHAT_APP_ID";
        Environment.mainDomain = "learn.corp.example";
        Environment.buildDate = "20260924";
        Environment.backupDomain = "test-his.learn.corp.example";
        // Last, because the base url reads the scheme and active domain, which the two previous
        // steps can change.
        Environment.updateBaseUrl();
    }

    public static String resolveFlavor() {
        if (Environment.isReleaseBuild()) {
            Environment.switchFlavor = "prod";
            return "prod";
        }
        // Non-release builds read the saved switch flavor, and a missing or empty value falls back
        // to prod. Each branch records the result in switchFlavor and never returns null, which
        // initDomainForFlavor's string switch needs.
        String flavor = PreferenceUtils.getStringValue("preferences_klt", "key_switch_flavor", "");
        if (TextUtils.isEmpty(flavor)) {
            Environment.switchFlavor = "prod";
            return "prod";
        }
        Environment.switchFlavor = flavor;
        return flavor;
    }

    public static void initDomainForFlavor(String flavor) {
        // Overseas builds ignore the flavor: the login country's site domain wins, then the saved
        // login site's domain, then the default domain.
        if (Environment.overseas) {
            SiteCountryBean siteCountry = LoginHelper.getLoginCountry();
            if (SiteCountryHelper.hasSiteForCountry(siteCountry)) {
                Environment.domain = SiteCountryHelper.getSiteByCountry(siteCountry).getDomain();
            } else {
                SiteDetailBean site = LoginHelper.getLoginSite();
                if (site != null) {
                    Environment.domain = site.getDomain();
                } else {
                    Environment.domain = "learn.corp.example";
                }
            }
            return;
        }
        if (Environment.isReleaseBuild()) {
            Environment.domain = "learn.corp.example";
            return;
        }
        switch (flavor) {
            case "his_test":
                Environment.domain = "test-his.learn.corp.example";
                break;
            case "sit":
                Environment.domain = "sit.learn.corp.example";
                break;
            case "uat":
                Environment.domain = "uat.learn.corp.example";
                break;
            // Any other name, prod included, maps to the default domain.
            default:
                Environment.domain = "learn.corp.example";
                break;
        }
    }
}
