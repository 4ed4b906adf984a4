/*
 * Asynchronous request layer behind Network. Each method validates the URL, and the files where
 * relevant, through StringUtils.illegalArgument and logs a start line. It then runs check for
 * connectivity and cookie state, builds an OkHttpRequest whose progress listener is the callback
 * itself, and hands it to OkHttpHelper.execute with the class name, method name and start time.
 * When check fails, the failure goes out through OkHttpHelper.sendFailCallback and no request is
 * built. The get method is the only path that skips check.
 */
package com.huawei.hae.mcloud.bundle.base.network;

import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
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

public class NetworkAsync implements NetworkContract.INetworkAsync {
    public static final String URL_IS_EMPTY = "url is empty.";
    public static final String UPLOAD_STR = "upload";
    /**
     * Eagerly created single instance; the class holds no instance fields, so sharing it across
     * threads adds no state.
     */
    public static final NetworkAsync sInstance = new NetworkAsync();

    public static NetworkAsync getInstance(){
        return sInstance;
    }

    @Override
    public void delete(String url, Map<String, String> headers, Map<String, String> params, NetworkCallback callback, String className, String methodName, long startTime) {
        // An all-whitespace URL counts as empty because of the trim, so "  " is reported with
        // URL_IS_EMPTY.
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        MLog.p("Network", AppUtils.buildStart(Network.class, "delete", url, headers));
        if (!check(url, headers, callback, className, methodName, startTime)) {
            return;
        }
        // The callback doubles as the progress listener and receives the result; className,
        // methodName and startTime ride along for OkHttpHelper.
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).headers(headers).progress(callback).delete().build(), callback, className, methodName, startTime);
    }

    @Override
    public void get(String url, Map<String, String> headers, Map<String, String> params,
                    NetworkCallback callback, String className, String methodName, long startTime) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        MLog.p("Network", AppUtils.buildStart(Network.class, "get", url, headers));
        // There is no check call here, so a get is dispatched without the connectivity and cookie
        // checks the other methods apply.
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).params(params).headers(headers).progress(callback).get().build(), callback, className, methodName, startTime);
    }

    @Override
    public void post(String url, Map<String, String> headers, String body,
                     NetworkCallback callback, String className, String methodName, long startTime) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        MLog.p("Network", AppUtils.buildStart(Network.class, "post", url, headers));
        if (!check(url, headers, callback, className, methodName, startTime)) {
            return;
        }
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).headers(headers).body(body).progress(callback).post().build(), callback, className, methodName, startTime);
    }

    @Override
    public void put(String url, Map<String, String> headers, String body, NetworkCallback callback,
                    String className, String methodName, long startTime) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        MLog.p("Network", AppUtils.buildStart(Network.class, "put", url, headers));
        if (!check(url, headers, callback, className, methodName, startTime)) {
            return;
        }
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).headers(headers).body(body).progress(callback).put().build(), callback, className, methodName, startTime);
    }

    @Override
    public void upload(String url, Map<String, String> headers, File file,
                       NetworkCallback callback, String className, String methodName, long startTime) {
        // Validation comes before the connectivity and cookie check, so argument problems are
        // reported ahead of any network or cookie failure callback.
        checkParameters(url, file);
        MLog.p("Network", AppUtils.buildStart(Network.class, UPLOAD_STR, url, headers, file));
        if (!check(url, headers, callback, className, methodName, startTime)) {
            return;
        }
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).headers(headers).file(file).progress(callback).post().build(), callback, className, methodName, startTime);
    }

    /**
     * Checks in order: a non-blank URL, a non-null file, that the file exists and that it is not a
     * directory. Each failing condition goes to StringUtils.illegalArgument with a message naming
     * the file.
     */
    public static void checkParameters(String url, File file) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        if (file == null) {
            StringUtils.illegalArgument("file is null.");
        }
        if (!file.exists()) {
            StringUtils.illegalArgument(file.toString() + " isn't exists.");
        }
        if (file.isDirectory()) {
            StringUtils.illegalArgument(file.toString() + " is directory.");
        }
    }

    @Override
    public void upload(String url, Map<String, String> headers, File[] files,
                       NetworkCallback callback, String className, String methodName, long startTime) {
        checkParameters(url, files);
        MLog.p("Network", AppUtils.buildStart(Network.class, UPLOAD_STR, url, headers, files));
        if (!check(url, headers, callback, className, methodName, startTime)) {
            return;
        }
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).headers(headers).files(files).progress(callback).post().build(), callback, className, methodName, startTime);
    }

    @Override
    public void post(String url, Map<String, String> headers, Map<String, String> params,
                     NetworkCallback callback, String className, String methodName, long startTime) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        // This form post logs under the name form, while the methodName passed on for tracing is
        // whatever Network supplied, which is post.
        MLog.p("Network", AppUtils.buildStart(Network.class, "form", url, headers));
        if (!check(url, headers, callback, className, methodName, startTime)) {
            return;
        }
        // params go through the builder's body(Map) and form(), unlike the String-body post, which
        // uses body(String) and post().
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).headers(headers).body(params).progress(callback).form().build(), callback,
                className, methodName, startTime);
    }

    @Override
    public void upload(String url, Map<String, String> headers, Map<String, String> params,
                       Map<String, File> files, NetworkCallback callback, String className, String methodName, long startTime) {
        checkParameters(url, files, params);
        MLog.p("Network", AppUtils.buildStart(Network.class, UPLOAD_STR, url, headers, params, files));
        if (!check(url, headers, callback, className, methodName, startTime)) {
            return;
        }
        // params travel through datas() next to files(), so one request carries both the form
        // values and the named files.
        OkHttpHelper.getInstance().execute(new OkHttpRequest.Builder().
                url(url).headers(headers).datas(params).files(files).progress(callback).post().build(), callback, className, methodName, startTime);
    }

    /**
     * Requires at least one of params or files, but an empty map still passes, so params = {} with
     * files = null is accepted. Here the map check comes before the URL check, unlike the other
     * overloads.
     */
    public static void checkParameters(String url, Map<String, File> files, Map<String, String> params) {
        if (null == params && null == files) {
            StringUtils.illegalArgument("there hasn't files or datas");
        }
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
    }

    public static void checkParameters(String url, File[] files) {
        if (url == null || "".equals(url.trim())) {
            StringUtils.illegalArgument(URL_IS_EMPTY);
        }
        // A zero-length array is treated like null. Each element is then checked for null,
        // existence and being a directory, so {a.txt, logs/} is reported at logs/ with "is
        // directory".
        if (files == null || files.length == 0) {
            StringUtils.illegalArgument("there hasn't files.");
        }
        for (File file : files) {
            if (file == null) {
                StringUtils.illegalArgument("file is null.");
            }
            if (!file.exists()) {
                StringUtils.illegalArgument(file.toString() + " isn't exists.");
            }
            if (file.isDirectory()) {
                StringUtils.illegalArgument(file.toString() + " is directory.");
            }
        }
    }

    /**
     * Returns true when the request may go out. Connectivity is tested first, so an offline device
     * gets failure code 10001 even when the cookie is also missing. The callback thread is chosen
     * by AppUtils.callbackIsInMainThread.
     */
    private boolean check(String url, Map<String, String> headers, NetworkCallback callback, String className, String methodName, long startTime) {
        if (!NetUtils.isAvailableNetwork()) {
            OkHttpHelper.getInstance().sendFailCallback(AppUtils.callbackIsInMainThread(callback), 10001,
                    new RuntimeException("no network."), callback, className, methodName, startTime);
            return false;
        }
        // The cookie is only skipped when the headers explicitly set needCookie to something other than "true"
        if (headers == null || headers.isEmpty() || !headers.containsKey("needCookie") || "true".equals(headers.get("needCookie"))) {
            // Null or empty headers also enter this branch, so MapUtils.getString may receive null
            // here; the group value, if any, is passed with the URL to CookieUtils.hasCookie.
            String group = MapUtils.getString(headers, "group");
            if (CookieUtils.hasCookie(url, group)) {
                return true;
            }
            // A missing cookie fails with code 1000 and a "cookie expired" exception, and no
            // request is built.
            OkHttpHelper.getInstance().sendFailCallback(AppUtils.callbackIsInMainThread(callback), 1000,
                    new RuntimeException("cookie expired."), callback, className, methodName, startTime);
            return false;
        }
        // Reached only when needCookie is present with a value other than "true", such as
        // needCookie=false, so the cookie lookup is skipped.
        return true;
    }
}
