package com.huawei.android.klt.core.system;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.ManifestUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide static configuration with no locking. EnvironmentHelper.initEnvironment sets most
 * of these fields at startup.
 */
public class Environment {
    public static boolean kltEnabled;
    public static boolean privateDeploy;
    public static boolean mobileEnabled;
    public static boolean schoolOnly;
    public static boolean loginEnabled;

    public static boolean debugMode;
    public static boolean releaseBuild;
    public static boolean overseas;
    public static String versionName;
    public static String appFlavor = "";
    public static String packageName = "";
    public static String appName = "";
    public static String baseUrl = "";
    public static String buildDate = "";
    public static boolean offlineMode;
    public static String domain = "";
    public static String domainCn = "";
    public static String backupDomain = "";
    public static String switchFlavor = "";
    public static String appSecret;
    public static String supportEmail;
    public static String staticContentCdn;
    public static String staticContentSit;
    public static String staticContentUat;
    public static String bulletinPopupConfigFile;
    public static String downloadAppUrlKey;
    public static String wechatAppId;
    public static String mainDomain;
    /**
     * Local server that takes every request (system property klt.server, e.g.
     * http://127.0.0.1:8080). Empty for the real hosts.
     */
    public static String serverOverride = "";

    public static String getMainDomain() {
        return mainDomain;
    }

    /**
     * useBackupHost is a cache loaded from preferences on first use. backupHostResolved marks the
     * cache as valid.
     */
    public static boolean useBackupHost;
    public static boolean backupHostResolved;

    /**
     * 是否开启debug
     *
     * @return true 是
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Simple mode: the video tab shows one feed, without its tab strip and create button.
     */
    public static boolean simpleMode;

    /**
     * Embedded mode: the app's pages run inside a host app, without their own title bar and
     * share entries.
     */
    public static boolean embeddedMode;

    public static boolean isSimpleMode() {
        return simpleMode;
    }

    public static boolean isEmbeddedMode() {
        return embeddedMode;
    }

    /**
     * 是否是私有化部署
     */
    public static boolean isPrivateDeployEnabled() {
        return Environment.isPrivateDeploy();
    }

    public static boolean isTrainingFlavor() {
        return "huaweiTraining".equals(Environment.getAppFlavor());
    }

    /**
     * The training flavor uses the red brand colour instead of the default blue for its accents.
     */
    public static boolean isRedTheme() {
        return isTrainingFlavor();
    }

    /**
     * Whether the "all" tab of the home live list also lists ended lives. The all-lives screen
     * counts only live and upcoming sessions in that tab, so builds leave this off.
     */
    public static boolean showEndedLive = false;

    public static boolean isShowEndedLive() {
        return showEndedLive;
    }

    /**
     * "Take a stroll" (browsing the public school) is offered only where other schools can be
     * reached: not in a single-school or standalone build.
     */
    public static boolean isStrollDisabled() {
        return isSchoolOnly() || isStandalone();
    }

    /**
     * 是否正在使用cn备用域名（默认域名不可达时切换到domainCn）
     *
     * @return true 是
     */
    public static boolean isChinaEnvironment() {
        return Environment.isUseBackupHost() && !TextUtils.isEmpty(Environment.domainCn);
    }

    /**
     * 是否正在使用cn备用域名，此时静态资源改走镜像CDN
     *
     * @return true 是
     */
    public static boolean isIcslHost() {
        return isChinaEnvironment();
    }

    public static boolean isLabHost() {
        // Compares against the active domain, which is domainCn while the backup host is on.
        return Environment.getActiveDomain().equals("lab.learn.corp.example");
    }

    /**
     * 是否是单一学校模式
     *
     * @return true 是
     */
    public static boolean isSchoolOnly() {
        return schoolOnly;
    }

    /**
     * 是否是release包
     *
     * @return true 是
     */
    public static boolean isReleaseBuild() {
        return releaseBuild;
    }

    /**
     * 是否是平台域名，遍历校验域名
     *
     * @param host host
     * @return true 是
     */

    public static boolean isKltHost(String host) {
        // A null or empty host is never treated as a platform host.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The fixed domains are combined with the active, service, school, source, third and cn
        // domains. Empty entries are skipped below.
        List<String> sxzHosts = Arrays.asList("learn.corp.example", "learn.corp-cn.example", "learn.corp-fr.example", "learn.corp-sg.example", "learn.corp-ru.example", Environment.getActiveDomain(), Environment.getDomain(), Environment.getSchoolDomain(), SchoolManager.getInstance().getSourceDomain(), SchoolManager.getInstance().getThirdDomain(), Environment.getDomainCn(), Environment.getServerOverrideHost());
        LogTool.log("Environment", "isKltHost host:" + host);
        LogTool.log("Environment", "isKltHost sxzHosts:" + sxzHosts);

        for (String sxzHost : sxzHosts) {
            // Matches the whole host or any subdomain, ignoring case. "api.site.example" matches
            // "site.example", but "mysite.example" does not.
            if (!TextUtils.isEmpty(sxzHost) && matchesHost(host, sxzHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both arguments must be non-null; callers filter out empty values first.
     */
    private static boolean matchesHost(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * 是否是klt应用
     *
     * @return true 是
     */
    public static boolean isKlt() {
        return "klt".equals(Environment.getAppFlavor());
    }

    public static boolean isStandalone() {
        // True only when mobile mode is on and single-school mode is off.
        return Environment.isMobileEnabled() && !Environment.isSchoolOnly();
    }

    public static String getAppName() {
        return Environment.appName;
    }

    /**
     * 获取service域名
     *
     * @return 域名
     */
    public static String getDomain() {
        return Environment.domain;
    }

    /**
     * 获取app secret
     *
     * @return secret
     */
    public static String getAppSecret() {
        return Environment.appSecret;
    }

    /**
     * 获取邮箱
     *
     * @return mail
     */
    public static String getSupportEmail() {
        return supportEmail;
    }

    /**
     * CDN地址域名
     */
    public static String getStaticContentCdn() {
        return Environment.staticContentCdn;
    }

    public static String getStaticContentSit() {
        return Environment.staticContentSit;
    }

    public static String getStaticContentUat() {
        return Environment.staticContentUat;
    }

    public static String getBulletinPopupConfig() {
        return Environment.bulletinPopupConfigFile;
    }

    public static String getDownloadAppUrlKey() {
        return Environment.downloadAppUrlKey;
    }

    /**
     * 获取wechat app id
     *
     * @return wechatAppId
     */
    public static String getWechatAppId() {
        return Environment.wechatAppId;
    }

    /**
     * 是否启用klt
     *
     * @return true 启用
     */
    public static boolean isKltEnabled() {
        return Environment.kltEnabled;
    }

    /**
     * 是否是出海版
     *
     * @return 是否出海版
     */
    public static boolean isOverseas() {
        return Environment.overseas;
    }

    /**
     * 是否启用手机模式
     *
     * @return true 启用
     */
    public static boolean isMobileEnabled() {
        return Environment.mobileEnabled;
    }

    /**
     * 登录是否可用
     *
     * @return true 可用
     */
    public static boolean isLoginEnabled() {
        return Environment.loginEnabled;
    }

    /**
     * 是否使用离线模式
     *
     * @return true 使用
     */
    public static boolean isOfflineMode() {
        return Environment.offlineMode;
    }

    /**
     * 是否使用备用域名
     *
     * @return true 使用
     */
    public static boolean isUseBackupHost() {
        // The first call reads the stored flag (default false) and caches it. Later calls return
        // the cache, which only setUseBackupHost updates.
        if (Environment.backupHostResolved) {
            return Environment.useBackupHost;
        }
        Environment.useBackupHost = PreferenceUtils.getBooleanValue("preferences_klt", "isUseBackupHost", false);
        Environment.backupHostResolved = true;
        return Environment.useBackupHost;
    }

    public static boolean isPrivateDeploy() {
        return Environment.privateDeploy;
    }

    /**
     * 去掉链接开头的 https:// 或 http://
     *
     * @param url 链接
     * @return 去掉协议头后的链接
     */
    public static String removeScheme(String url) {
        if (url != null) {
            if (url.startsWith("https://")) {
                return url.substring(8);
            }
            if (url.startsWith("http://")) {
                url = url.substring(7);
            }
        }
        return url;
    }

    /**
     * 根据当前域名生成基础地址
     */
    public static void updateBaseUrl() {
        // baseUrl is not recomputed on read, so this must run again after domain or backup-host
        // changes.
        Environment.baseUrl = Environment.getHttpsScheme() + Environment.getActiveDomain();
    }

    /**
     * 根据当前域名生成cn备用域名，私有化部署时不生成
     */
    public static void updateCnDomain() {
        // Returns early for an empty domain or private deploy, leaving domainCn unchanged
        // (initially "").
        if (TextUtils.isEmpty(Environment.domain)) {
            return;
        }
        if (Environment.isPrivateDeployEnabled()) {
            return;
        }
        // Plain text replacement: a domain that lacks the main domain text gives a domainCn equal
        // to domain.
        Environment.domainCn = Environment.domain.replace("learn.corp.example", "learn.corp-cn.example");
    }

    public static String getDomainCn() {
        return Environment.domainCn;
    }

    public static String getActiveDomain() {
        // domainCn is used only when the backup host is on and domainCn is non-empty. Otherwise
        // the service domain is returned.
        if (Environment.isUseBackupHost() && !TextUtils.isEmpty(Environment.domainCn)) {
            return Environment.domainCn;
        }
        return Environment.domain;
    }

    /**
     * 获取基础接口调用域名
     *
     * @return base api
     */
    public static String getApiUrl() {
        // In debug mode a proxy path is appended, chosen by PackageUtils.isProduction. Otherwise
        // baseUrl is returned unchanged.
        if (Environment.isDebugMode()) {
            if (PackageUtils.isProduction()) {
                return Environment.baseUrl + "/mcloud/mag/ProxyForText/klt_mobile/";
            }
            return Environment.baseUrl + "/mcloud/mag/ProxyForText/klt_mobile_uat/";
        }
        return Environment.baseUrl;
    }

    /**
     * 版本名
     *
     * @return 版本名
     */
    public static String getVersionName() {
        return Environment.versionName;
    }

    /**
     * 获取编译flavor
     *
     * @return flavor
     */
    public static String getAppFlavor() {
        return Environment.appFlavor;
    }

    /**
     * service域名
     *
     * @return host
     */
    public static String getSchoolDomain() {
        // The local server stands in for every school.
        if (Environment.hasServerOverride()) {
            return Environment.domain;
        }
        // May be null or empty when no school domain is set; no rewriting happens then.
        String domain = SchoolManager.getInstance().getDomain();

        if (!TextUtils.isEmpty(domain)) {
            // 修正域名中重复的点
            domain = domain.replace("..", ".");
            if (Environment.isUseBackupHost() && !TextUtils.isEmpty(Environment.domainCn)) {
                domain = domain.replace(Environment.domain, Environment.domainCn);
            }
            // Aligns the school domain with the active host. With the backup host on, domain maps
            // to domainCn; with it off, domainCn maps back to domain.
            if (!TextUtils.isEmpty(Environment.domainCn)) {
                if (Environment.isUseBackupHost()) {
                    domain = domain.replace(Environment.domain, Environment.domainCn);
                } else {
                    domain = domain.replace(Environment.domainCn, Environment.domain);
                }
            }
        }

        return domain;

    }

    /**
     * 服务器url
     *
     * @return 服务器url
     */
    public static String getServerUrl() {
        // Debug always uses the API url. Otherwise the school's https domain wins whenever a
        // school domain is set.
        if (Environment.isDebugMode()) {
            return Environment.getApiUrl();
        } else {
            if (!TextUtils.isEmpty(SchoolManager.getInstance().getDomain())) {
                return Environment.getHttpsDomain();
            }
            return Environment.getApiUrl();
        }
    }

    /**
     * schema
     *
     * @return schema https
     */
    public static String getHttpsScheme() {
        if (Environment.hasServerOverride()) {
            return Uri.parse(Environment.serverOverride).getScheme() + "://";
        }
        return "https://";
    }

    public static boolean hasServerOverride() {
        return !TextUtils.isEmpty(Environment.serverOverride);
    }

    /**
     * Points the app at one server: its scheme, host and port become the domain and base url.
     * An empty value keeps the real hosts.
     *
     * @param serverUrl e.g. http://127.0.0.1:8080
     */
    public static void setServerOverride(String serverUrl) {
        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }
        Environment.serverOverride = serverUrl;
        Environment.domain = Uri.parse(serverUrl).getEncodedAuthority();
    }

    public static String getServerOverrideHost() {
        return Environment.hasServerOverride() ? Uri.parse(Environment.serverOverride).getHost() : "";
    }

    /**
     * The port of the server override, or the scheme's default port when it names none.
     */
    public static int getServerOverridePort() {
        if (!Environment.hasServerOverride()) {
            return -1;
        }
        Uri uri = Uri.parse(Environment.serverOverride);
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        return "https".equals(uri.getScheme()) ? 443 : 80;
    }

    /**
     * 主域名
     *
     * @return https 域名
     */
    public static String getHostUrl(String domain) {
        return Environment.getHttpsScheme() + domain;
    }

    public static String getHttpsDomain() {
        return Environment.getHttpsScheme() + Environment.getSchoolDomain();
    }

    public static String getBuildDate() {
        return Environment.buildDate;
    }

    public static String getAppSchemePath() {
        return ManifestUtils.getManifestString(SystemUtil.getAppContext(), "klt_app_scheme_path");
    }

    public static String getAppScheme() {
        return ManifestUtils.getManifestString(SystemUtil.getAppContext(), "klt_app_scheme");
    }

    public static void setUseBackupHost(boolean useBackupHost) {
        // Updates the cache and stores the flag under the key isUseBackupHost reads. baseUrl is
        // not refreshed here; call updateBaseUrl afterwards.
        Environment.useBackupHost = useBackupHost;
        Environment.backupHostResolved = true;
        PreferenceUtils.saveBooleanCommit("preferences_klt", "isUseBackupHost", useBackupHost);
    }

    /**
     * 设置klt是否启用
     *
     * @param kltEnabled true/false
     */
    public static void setKltEnabled(boolean kltEnabled) {
        Environment.kltEnabled = kltEnabled;
    }

    public static String getBaseUrl() {
        return Environment.baseUrl;
    }

    /**
     * 根据链接，判断是否是klt链接
     */
    public static boolean isKltUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        // getHost may be null; isKltHost returns false for it.
        String host = uri.getHost();
        if (Environment.isKltHost(host)) {
            return true;
        }

        // Falls back to each course url: the link's host must match the course url's host, and
        // the full url must contain the course url.
        List<String> list = SchoolManager.getInstance().getCourseList();
        if (list != null && !TextUtils.isEmpty(host)) {
            for (String courseUrl : list) {
                if (TextUtils.isEmpty(courseUrl)) {
                    continue;
                }
                String courseHost = Uri.parse(courseUrl.contains("://") ? courseUrl : "https://" + courseUrl).getHost();
                if (!TextUtils.isEmpty(courseHost) && matchesHost(host, courseHost) && url.contains(courseUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 包名
     *
     * @return 包名
     */
    public static String getPackageName() {
        return Environment.packageName;
    }

    /**
     * 获取当前环境标识
     *
     * @return switch flavor
     */
    public static String getSwitchFlavor() {
        return Environment.switchFlavor;
    }

}
