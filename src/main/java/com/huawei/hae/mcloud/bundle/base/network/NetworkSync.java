/*
 * Runs HTTP requests and returns the parsed result directly as a NetworkResponse rather than
 * through a callback, using one shared instance. Each method first validates the url; uploads also
 * validate their files or form data through NetworkAsync.checkParameters. It then logs the call
 * and, in every method except get, calls check(), which can return an early error response. When
 * check() returns null, the arguments go into an OkHttpRequest built in the mode for the verb,
 * form or upload. That request is handed to OkHttpHelper.execute, which parses the reply into
 * clazz.
 */
package com.huawei.hae.mcloud.bundle.base.network;

import com.huawei.hae.mcloud.bundle.base.network.okhttp.OkHttpHelper;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.request.OkHttpRequest;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.CookieUtils;
import com.huawei.hae.mcloud.bundle.base.util.MapUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.io.File;
import java.util.Map;

public class NetworkSync implements NetworkContract.INetworkSync {

    /**
     * This message goes to StringUtils.illegalArgument when a url is null, empty, or only
     * whitespace, such as "  ", which trims to "".
     */
    public static final String URL_IS_EMPTY = "url is empty.";
    public static final String UPLOAD_STR = "upload";
    /**
     * The instance is created eagerly when the class loads. The class keeps no per-call fields, so
     * every caller can share this one instance.
     */
    public static final NetworkSync sInstance = new NetworkSync();


    public static NetworkSync getInstance() {
        return sInstance;
    }

    /**
     * Runs before any request is built: null means proceed, and anything else is the error
     * response to return. Without a usable network it returns CODE_NO_NETWORK at once. Otherwise
     * the cookie test is skipped only when the needCookie header is present and its value is not
     * exactly "true". The comparison is case-sensitive, so "True" and "false" both skip the test.
     * If the header is absent or "true", CookieUtils.hasCookie must find a cookie for the url and
     * the group header.
     */
    private NetworkResponse check(String url, Map<String, String> headers) {

        // 网络不可用
        if (!NetUtils.isAvailableNetwork()) {
            return new NetworkResponse(NetworkConstants.CODE_NO_NETWORK
                    , new RuntimeException(NetworkConstants.MESSAGE_NO_NETWORK));
        }

        // 如果header中有这个字段，且cookie鉴权false，就不需要访问cookie
        if ((headers != null && !headers.isEmpty() && headers.containsKey(NetworkConstants.HEADER_NEED_COOKIE) && !"true".equals(headers.get(NetworkConstants.HEADER_NEED_COOKIE)))
                || CookieUtils.hasCookie(url, MapUtils.getString(headers, NetworkConstants.HEADER_GROUP))) {
            return null;
        }

        // Reached only with a usable network, a needCookie header that is absent or exactly
        // "true", and no cookie for the url and group. For example, headers {needCookie: "true"}
        // with no stored cookie end here with code 1000.
        return new NetworkResponse(NetworkConstants.CODE_COOKIE_EXPIRED
                , new RuntimeException(NetworkConstants.MESSAGE_COOKIE_EXPIRED));

    }

    @Override
    public <T> NetworkResponse<T> get(String url, Map<String, String> headers, Map<String, String> params, Class<T> clazz) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        // No check() call follows the log here, so the network and cookie pre-checks that the
        // other methods run are not applied to get requests.
        MLog.p("Network", AppUtils.buildStart(Network.class, "get", url, headers));

        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .params(params)
                .headers(headers)
                .get()
                .build();

        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);
    }

    @Override
    public <T> NetworkResponse<T> put(String url, Map<String, String> headers, String body, Class<T> clazz, NetworkProgress progress) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        // The call is logged before check(), so requests that check() rejects still appear in the
        // log.
        MLog.p("Network", AppUtils.buildStart(Network.class, "put", url, headers));
        // A non-null result is the finished error response; returning it skips building and
        // sending the request.
        NetworkResponse response = check(url, headers);
        if (response != null) {
            return response;
        }

        // The JSON string goes to body(), whereas get and delete pass their maps to params().
        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .body(body)
                .headers(headers)
                .progress(progress)
                .put()
                .build();

        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);
    }

    @Override
    public <T> NetworkResponse<T> post(String url, Map<String, String> headers, String body, Class<T> clazz, NetworkProgress progress) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }

        MLog.p("Network", AppUtils.buildStart(Network.class, "post", url, headers));
        NetworkResponse response = check(url, headers);
        if (response != null) {
            return response;
        }
        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .body(body)
                .headers(headers)
                .progress(progress)
                .post()
                .build();
        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);

    }

    @Override
    public <T> NetworkResponse<T> delete(String url, Map<String, String> headers, Map<String, String> body, Class<T> clazz) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        MLog.p("Network", AppUtils.buildStart(Network.class, "delete", url, headers));

        NetworkResponse response = check(url, headers);
        if (response != null) {
            return response;
        }
        // The map goes to params(), as in get, not to body(), so delete builds its request from
        // parameters rather than a body.
        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .params(body)
                .headers(headers)
                .delete()
                .build();
        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);

    }

    @Override
    public <T> NetworkResponse<T> upload(String url, Map<String, String> headers, File file, Class<T> clazz, NetworkProgress progress) {
        // Uploads validate through NetworkAsync.checkParameters, which also receives the file,
        // instead of the inline url check that the other methods use.
        NetworkAsync.checkParameters(url, file);
        MLog.p("Network", AppUtils.buildStart(Network.class, UPLOAD_STR, url, headers, file));

        NetworkResponse response = check(url, headers);
        if (response != null) {
            return response;
        }
        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .file(file)
                .headers(headers)
                .progress(progress)
                .post()
                .build();

        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);

    }

    @Override
    public <T> NetworkResponse<T> upload(String url, Map<String, String> headers, File[] file, Class<T> clazz, NetworkProgress progress) {
        NetworkAsync.checkParameters(url, file);
        MLog.p("Network", AppUtils.buildStart(Network.class, UPLOAD_STR, url, headers, file));

        NetworkResponse response = check(url, headers);
        if (response != null) {
            return response;
        }

        // files() takes the whole array, where the single-file overload uses file(); both requests
        // are sent as post.
        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .files(file)
                .headers(headers)
                .progress(progress)
                .post()
                .build();

        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);
    }

    @Override
    public <T> NetworkResponse<T> post(String url, Map<String, String> headers, Map<String, String> datas, Class<T> clazz, NetworkProgress progress) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        MLog.p("Network", AppUtils.buildStart(Network.class, "form", url, headers));
        NetworkResponse response = check(url, headers);
        if (response != null) {
            return response;
        }

        // form() together with a map body selects the builder's form mode, while the String
        // overload of post uses post() with a JSON body.
        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .body(datas)
                .headers(headers)
                .progress(progress)
                .form()
                .build();

        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);
    }

    @Override
    public <T> NetworkResponse<T> upload(String url, Map<String, String> headers, Map<String, String> datas, Map<String, File> file, Class<T> clazz, NetworkProgress progress) {
        // datas is validated together with the url and the file map. Both then go into one post
        // request: datas() holds the text fields and files() holds the named files.
        NetworkAsync.checkParameters(url, file, datas);
        MLog.p("Network", AppUtils.buildStart(Network.class, UPLOAD_STR, url, headers, datas, file));

        NetworkResponse response = check(url, headers);
        if (response != null) {
            return response;
        }

        OkHttpRequest okHttpRequest = new OkHttpRequest.Builder()
                .url(url)
                .datas(datas)
                .files(file)
                .headers(headers)
                .progress(progress)
                .post()
                .build();

        return OkHttpHelper.getInstance().execute(okHttpRequest, clazz);
    }
}
