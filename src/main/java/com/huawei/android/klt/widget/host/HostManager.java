/*
 * Checks whether the configured default and backup domains resolve through DNS, records the choice
 * in Environment, and screens URLs before they are opened. checkHostsAsync reads both domains from
 * Environment and hands them to selectAvailableHost on a ThreadExecutor thread. That method sets
 * the backup flag, rebuilds the base URL and updates the klt-enabled flag. isAllowedUrl extracts
 * the host with getHostFromUrl and rejects user info, then accepts tenpay URLs, Environment's own
 * hosts or the listed vendor suffixes. isHostAvailable accepts Environment hosts, or hosts whose
 * school-details endpoint answers with a success status through a blocking request.
 */
package com.huawei.android.klt.widget.host;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.widget.web.jsbridge.network.INetworkService;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 域名管理器，用于检测主备域名是否可用
 */
public class HostManager {

    /**
     * 异步检查主备域名状态
     */
    public static void checkHostsAsync() {
        String defaultBaseUrl = Environment.getDomain();
        String backupBaseUrl = Environment.getDomainCn();
        if (TextUtils.isEmpty(defaultBaseUrl) || TextUtils.isEmpty(backupBaseUrl)) {
            // Both domains are needed, so if either is empty nothing is checked and Environment
            // keeps its current setting.
            return;
        }

        // The lookups run off the calling thread because isReachableHost blocks on DNS resolution.
        ThreadExecutor.getInstance().execute(() -> selectAvailableHost(defaultBaseUrl, backupBaseUrl));
    }

    public static String getHostFromUrl(final String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            LogTool.warn("UirUtil", "url is null");
            return null;
        }
        try {
            if (!(urlStr.toLowerCase(Locale.ROOT).startsWith("http://") ||
                    urlStr.toLowerCase(Locale.ROOT).startsWith("https://"))) {
                LogTool.error("UirUtil", "url don't starts with http or https");
                return null;
            }
            URI uri = new URI(urlStr);
            return uri.getHost();
        } catch (URISyntaxException e) {
            LogTool.error("UirUtil", "getHostByURI error : " + e.getMessage());
            // When java.net.URI rejects the string, Android's more lenient Uri parser is tried,
            // and its host (possibly null) is returned.
            Uri uri = Uri.parse(urlStr);
            return uri.getHost();
        }
    }

    public static String buildSchoolDetailsUrl(String host) {
        // The host is appended right after the scheme from Environment, so it must be a bare host
        // such as "a.b", not a full URL.
        return Environment.getHttpsScheme() + host + "/api/ischool/v1/open/schools/school-details";
    }


    /**
     * 用于判断 URL 是否包含用户信息（UserInfo）
     * 是否存在非法的 userinfo（如用户名和密码）部分
     */
    public static boolean hasUserInfo(String url, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (url.contains("@")) {
            String domainPort = uri.getAuthority();
            if (TextUtils.isEmpty(domainPort)) {
                return true;
            }
            return domainPort.contains("@");
        }
        return false;
    }


    /**
     * 是否有效的主机名称，即能否解析出 IP 地址
     *
     * @param host 要检查的主机名
     * @return 域名有效
     */
    public static boolean isReachableHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        boolean isReachable;
        try {
            // Resolving any address counts as reachable; no connection to the host is attempted.
            InetAddress ip = InetAddress.getByName(host);
            String ipAddress = ip.getHostAddress();
            isReachable = !TextUtils.isEmpty(ipAddress);
        } catch (UnknownHostException e) {
            isReachable = false;
            LogTool.error("HostManager", "error " + e.getMessage());
        }
        return isReachable;
    }

    /**
     * 校验是否有效地址, 是否可以获取到学校的信息描述，可以拿来做域名验证
     *
     * @param host 主机名
     * @return 返回结果
     */
    public static boolean isSchoolDetailsAvailable(String host) {
        String url = buildSchoolDetailsUrl(host);
        INetworkService networkService = RetrofitHelper.getDefault().createService(INetworkService.class);
        Call<String> call = networkService.fetchText(url);
        try {
            // This is a synchronous request, so it must not run on the main thread; only a
            // successful HTTP status gives true, and any exception gives false.
            Response<String> response = call.execute();
            return response.isSuccessful();
        } catch (Exception e) {
            LogTool.error("HostManager", "error " + e.getMessage());
        }
        return false;
    }

    /**
     * 是否允许开启该 url, 是否有效、是否是受信任的域名
     *
     * @param url 链接
     * @return 是否有效
     */
    public static boolean isAllowedUrl(String url) {
        String host = getHostFromUrl(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // A host containing '@' or a backslash is rejected before any trust check.
        if (host.contains("@") || host.contains("\\")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (hasUserInfo(url, uri)) {
            return false;
        }
        //tenpay的地址
        if (KltWebUtils.isTenpayUrl(url)) {
            return true;
        }
        return Environment.isKltHost(host) || isVendorDomain(host);
    }

    /**
     * 判断是否是受信任的公司域名
     */
    public static boolean isVendorDomain(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The leading dot in each suffix means "a.vendor.example" matches but the bare
        // "vendor.example" does not.
        return host.endsWith(".vendor.example") || host.endsWith(".vendor-alt.example");
    }

    /**
     * 选择有效的域名保存在本地
     *
     * @param defaultHost 默认域名
     * @param backupHost  备份域名
     */
    public static void selectAvailableHost(String defaultHost, String backupHost) {
        //网络不可达时
        if (!NetworkUtils.isNetworkConnected()) {
            // With no connection, neither lookup runs and Environment keeps its previous host
            // choice.
            return;
        }
        // 优先使用默认域名
        boolean useDefault = isReachableHost(defaultHost);
        if (useDefault) {
            // When the default domain resolves, the backup is turned off, the base URL is rebuilt
            // and the klt-enabled flag is cleared.
            Environment.setUseBackupHost(false);
            Environment.updateBaseUrl();
            Environment.setKltEnabled(false);
            return;
        }

        // 默认域名不可用，检查备份域名
        boolean oldStatus = Environment.isUseBackupHost();
        boolean backupUsed = isReachableHost(backupHost);
        LogTool.error("HostManager", "default host failed, check backup host status: " + backupUsed);
        Environment.setUseBackupHost(backupUsed);
        // 更新基础URL
        Environment.updateBaseUrl();
        // The flag is true only when switching to the backup: old false and backup resolves gives
        // true; old true and backup still resolves gives false; backup fails gives false.
        Environment.setKltEnabled(!oldStatus && backupUsed);
    }

    /**
     * 判断 url 的域名是否可用
     *
     * @param url 链接
     * @return 是否可用
     */
    public static boolean isHostAvailable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Environment hosts short-circuit, so the network request is made only for other hosts.
        boolean isAvailable = Environment.isKltHost(host) || isSchoolDetailsAvailable(host);
        return isAvailable;
    }

}
