/*
 * Static helpers shared by the app's WebView screens, covering six areas: request interception,
 * render-crash handling, JS-bridge callbacks, page launching, WebView setup and cookies.
 * Interception helpers serve bundled fonts from assets, serve cached PNGs from a pictures
 * directory keyed by a stored hash, and proxy some requests through OkHttp with an added Referer.
 * When a renderer dies, the view is torn down and details go into a shared static log list. A
 * debounced delayed task drains that list, under the class lock, into one report. Results for page
 * JavaScript travel as EventBus events carrying a callback name, a JSON result and the target
 * WebView's hash code. Page launches go through WebStartBuilder and then Intent extras for
 * KltWebViewActivity.
 */
package com.huawei.android.klt.widget.web.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.HttpErrorReportUtil;
import com.huawei.android.klt.core.http.OkHttpClientFactory;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.PublishUploadFileUtils;
import com.huawei.android.klt.sdk.util.ViewUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltWebView;
import com.huawei.android.klt.widget.dialog.KltWebDialogUtil;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.host.HostManager;
import com.huawei.android.klt.widget.web.KltJsWebview;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KltWebUtils {
    /**
     * Main domain read once at class load; it is the value written as Referer by
     * buildRefererHeaders and the text needsRefererHeader looks for in an existing Referer.
     */
    public static final String HOST_URL;
    /**
     * Subdirectory name appended to the app's external Pictures directory to form the PNG cache
     * directory returned by getPicsDirectory.
     */
    public static final String PICS_SUB_DIR;
    /**
     * Pending render-crash log lines. It starts null and is created on first use as a
     * CopyOnWriteArrayList in collectRenderGoneLog, then drained and cleared by
     * logRenderProcessGone while holding the same class lock.
     */
    public static List mRenderGoneLogs;
    /**
     * Handle of the pending delayed log flush; scheduleLogFlush disposes it and replaces it on
     * every new crash entry.
     */
    public static Disposable task;

    static {
        HOST_URL = Environment.getMainDomain();
        StringBuilder sb = new StringBuilder();
        sb.append(PublishUploadFileUtils.rootDirName);
        sb.append("pics");
        // The root directory name from PublishUploadFileUtils is followed directly by "pics", with
        // no separator added here.
        PICS_SUB_DIR = sb.toString();
    }

    /**
     * Fluent holder of launch options for KltWebViewActivity: each setter stores one value and
     * returns this so calls chain, and startWebViewActivity reads the values back through the
     * static getters. Options left unset keep the defaults below, such as showClose and
     * allowH5ShowNavigationBar true, loadingType 0 and empty colour strings.
     */
    public static class WebStartBuilder {
        public boolean assembleDm;
        public boolean rightShare = false;
        public String titleBarTitle = null;
        public String url = null;
        public boolean screenMode = false;
        public boolean statusBarMode = false;
        /**
         * Passed through unchanged as the "loadingType" extra; every open* helper in this class
         * passes 0.
         */
        public int loadingType = 0;
        public ShareData shareData = null;
        public boolean classPage = false;
        /**
         * Colours are handled as strings; an empty string is what the launch helpers pass when no
         * colour is given.
         */
        public String backgroundColor = "";
        public String pageBackgroundColor = "";
        public boolean enterprise = false;
        public boolean showClose = true;
        public boolean responsiveTitleStyle = false;
        public boolean allowH5ShowNavigationBar = true;

        public WebStartBuilder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public WebStartBuilder setShareData(ShareData shareData) {
            this.shareData = shareData;
            return this;
        }

        public WebStartBuilder setPageBackgroundColor(String pageBackgroundColor) {
            this.pageBackgroundColor = pageBackgroundColor;
            return this;
        }

        public WebStartBuilder setAssembleDm(boolean assembleDm) {
            this.assembleDm = assembleDm;
            return this;
        }

        public WebStartBuilder setLoadingType(int loadingType) {
            this.loadingType = loadingType;
            return this;
        }

        public WebStartBuilder setScreenMode(boolean screenMode) {
            this.screenMode = screenMode;
            return this;
        }

        public WebStartBuilder setEnterprise(boolean enterprise) {
            this.enterprise = enterprise;
            return this;
        }

        public WebStartBuilder setStatusBarMode(boolean statusBarMode) {
            this.statusBarMode = statusBarMode;
            return this;
        }

        public WebStartBuilder setClassPage(boolean classPage) {
            this.classPage = classPage;
            return this;
        }

        public WebStartBuilder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public WebStartBuilder setAllowH5ShowNavigationBar(boolean allowH5ShowNavigationBar) {
            this.allowH5ShowNavigationBar = allowH5ShowNavigationBar;
            return this;
        }

        public WebStartBuilder setResponsiveTitleStyle(boolean responsiveTitleStyle) {
            this.responsiveTitleStyle = responsiveTitleStyle;
            return this;
        }

        public WebStartBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebStartBuilder setTitleBarTitle(String title) {
            this.titleBarTitle = title;
            return this;
        }

        public WebStartBuilder setRightShare(boolean rightShare) {
            this.rightShare = rightShare;
            return this;
        }

        /**
         * The static getters take the builder as an argument instead of reading this;
         * startWebViewActivity uses them to copy every option into the Intent.
         */
        public static boolean getShowClose(WebStartBuilder b) {
            return b.showClose;
        }

        public static boolean getResponsiveTitleStyle(WebStartBuilder b) {
            return b.responsiveTitleStyle;
        }

        public static boolean getAllowH5ShowNavigationBar(WebStartBuilder b) {
            return b.allowH5ShowNavigationBar;
        }

        public static boolean getAssembleDm(WebStartBuilder b) {
            return b.assembleDm;
        }

        public static String getPageBackgroundColor(WebStartBuilder b) {
            return b.pageBackgroundColor;
        }

        public static int getLoadingType(WebStartBuilder b) {
            return b.loadingType;
        }

        public static boolean getScreenMode(WebStartBuilder b) {
            return b.screenMode;
        }

        public static boolean getEnterprise(WebStartBuilder b) {
            return b.enterprise;
        }

        public static boolean getStatusBarMode(WebStartBuilder b) {
            return b.statusBarMode;
        }

        public static boolean getClassPage(WebStartBuilder b) {
            return b.classPage;
        }

        public static String getBackgroundColor(WebStartBuilder b) {
            return b.backgroundColor;
        }

        public static boolean getRightShare(WebStartBuilder b) {
            return b.rightShare;
        }

        public static String getTitleBarTitle(WebStartBuilder b) {
            return b.titleBarTitle;
        }

        public static String getUrl(WebStartBuilder b) {
            return b.url;
        }

        public static ShareData getShareData(WebStartBuilder b) {
            return b.shareData;
        }
    }

    /**
     * Copies OkHttp headers into a plain map for WebResourceResponse. For a name that occurs more
     * than once, Headers.get returns the last value, so only one value per name is kept. A null
     * Headers gives an empty map.
     */
    public static Map headersToMap(Headers headers) {
        Map map = new HashMap<>();
        if (headers != null && headers.size() >= 0) {
            Set<String> names = headers.names();
            for (String name : names) {
                map.put(name, headers.get(name));
            }
        }
        return map;
    }

    /**
     * Turns a relative path into a full URL on the API base; anything starting with "http" (which
     * includes "https") passes through unchanged, and empty or null input is returned as is.
     */
    public static String resolveAbsoluteUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String url = path;
        if (!path.startsWith("http")) {
            // One leading slash is dropped so that exactly one slash joins base and path:
            // "/course/list" and "course/list" both become base + "/course/list", or base +
            // "course/list" when the base already ends in "/".
            if (path.startsWith("/")) {
                url = path.substring(1);
            }
            String baseUrl = Environment.getApiUrl();
            if (baseUrl.endsWith("/")) {
                url = baseUrl + url;
            } else {
                url = baseUrl + "/" + url;
            }
        }
        return url;
    }

    public static boolean isImageUrlOrLocal(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return true;
        }
        return url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif") || url.endsWith(".bmp");
    }

    /**
     * Marks WebView requests that injectFontResponse can answer from the APK's fonts asset folder.
     */
    public static boolean isLocalFontAsset(String url) {
        return !TextUtils.isEmpty(url) && url.contains("/app_local_assets/fonts/");
    }

    /**
     * Precondition: url must contain the fonts marker, as checked by isLocalFontAsset. If the
     * marker is absent, indexOf returns -1 and the substring starts at index 23 of the URL
     * instead.
     */
    public static WebResourceResponse injectFontResponse(final Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // 24 is the length of "/app_local_assets/fonts/", so the substring is everything after
            // the marker: ".../app_local_assets/fonts/a/b.ttf" gives "a/b.ttf", which is opened as
            // asset "fonts/a/b.ttf".
            String fontPath = url.substring(url.indexOf("/app_local_assets/fonts/") + 24);
            if (!isPlainAssetPath(fontPath)) {
                LogTool.logWarning("KltWebUtils", "injectFonts invalid path");
                return null;
            }
            // Fonts are served with a generic binary MIME type; a missing asset makes open throw,
            // which the catch turns into a null response.
            return new WebResourceResponse("application/octet-stream", "UTF8", context.getAssets().open("fonts/" + fontPath));
        } catch (Exception e) {
            LogTool.logWarning("KltWebUtils", "injectFonts error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Accepts only relative, forward-slash paths whose segments are all non-empty and not "." or
     * "..". For example "a/b.ttf" passes, while "/a", "a//b", "../x" and "a\\b" are all rejected,
     * so the path cannot leave the fonts asset folder.
     */
    private static boolean isPlainAssetPath(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("/") || path.indexOf('\\') >= 0) {
            return false;
        }
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || ".".equals(segment) || "..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks WebView requests that loadCachedPngResponse can answer from the local PNG cache.
     */
    public static boolean isLocalPngAsset(String url) {
        return !TextUtils.isEmpty(url) && url.contains("/app_local_assets/png/");
    }

    /**
     * Serves a PNG referenced by a marker URL from the cache directory, downloading it first when
     * the cached copy is missing or its hash no longer matches. It returns null when the url is
     * empty, the context's activity is destroyed, the directory cannot be created, or the download
     * fails. The download is synchronous.
     */
    public static WebResourceResponse loadCachedPngResponse(Context context, String url) {
        if (!TextUtils.isEmpty(url) && !SystemUtil.isActivityDestroyed(context)) {
            // 22 is the length of "/app_local_assets/png/"; the remainder is a host plus path
            // without a scheme, for example "cdn.host/img/logo.png".
            String path = url.substring(url.indexOf("/app_local_assets/png/") + 22);
            String[] subPath = path.split("/");
            // At least two segments are required, meaning a host and a file; "logo.png" alone
            // returns null.
            if (subPath.length <= 1) {
                return null;
            }
            // The cache key is the last segment's text before its first dot: "logo.png" gives
            // "logo". Two URLs whose file names share that stem therefore use the same cache file
            // and the same stored hash.
            String[] temp = path.split("/")[subPath.length - 1].split("\\.");
            if (getPicsDirectory(context) == null) {
                return null;
            }
            File file = new File(getPicsDirectory(context) + temp[0]);
            String localMd5 = getCachedMd5(temp[0]);
            // Despite its name, serverMd5 is a SHA-256 of the file already on disk. A match with
            // the stored value means the file is unchanged since it was saved.
            String serverMd5 = FileUtils.getFileSha256(getPicsDirectory(context) + temp[0]);
            if (file.exists() && localMd5.equals(serverMd5)) {
                return loadLocalFileResponse(context, temp[0]);
            }
            Bitmap bitmap = BitmapUtils.downloadBitmap("https://" + path);
            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, getPicsDirectory(context) + temp[0]);
                // The hash is recomputed from the saved file, not the bitmap, so the next call's
                // on-disk comparison matches as long as the file is untouched.
                String savedMd5 = FileUtils.getFileSha256(getPicsDirectory(context) + temp[0]);
                saveCachedMd5(temp[0], savedMd5);
                return loadLocalFileResponse(context, temp[0]);
            }
            return null;
        }
        return null;
    }

    /**
     * Handles a dead renderer on API 26+ and returns true there even for a null view, telling the
     * caller the loss is handled. Below API 26 it does nothing and returns false.
     */
    public static boolean handleRenderProcessGone(final WebView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The event is posted before the view is destroyed because postWebViewEvent reads the
            // view's hashCode to tag it.
            postWebViewEvent(view, "event_web_onRenderProcessGone");
            if (view != null) {
                LogTool.logError("KltWebUtils", "onRenderProcessGone error: " + view.getUrl());
                // The crash entry is collected while the view still has its URL and context; after
                // destroy they can no longer be read.
                collectRenderGoneLog(view);
                // The view is detached from its parent before destroy so that no layout keeps
                // holding a dead WebView.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.destroy();
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Tags the event with the WebView's hashCode under the same key that JS callbacks use, so
     * listeners can tell which WebView it concerns. Null views and empty event names are ignored.
     */
    public static void postWebViewEvent(WebView view, String event) {
        if (view != null && !TextUtils.isEmpty(event)) {
            EventBusData eventBusData = new EventBusData(event);
            Bundle bundle = new Bundle();
            bundle.putString("key_js_callback_webviewcode", String.valueOf(view.hashCode()));
            eventBusData.extra = bundle;
            EventBusHelper.post(eventBusData);
        }
    }

    /**
     * Returns the canonical path of the PNG cache directory, creating it on demand; null when it
     * is missing and mkdirs fails, or when canonicalization throws. Callers append file names
     * directly to the returned string.
     */
    public static String getPicsDirectory(Context context) {
        File file = new File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) + PICS_SUB_DIR);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            LogTool.logErrorMessage(e.getMessage());
            return null;
        }
    }

    public static String appendLanguageParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("sxz-lang=")) {
            return url;
        }
        String replacedlang = LanguageUtils.getSavedLocaleCode();
        // The check is indexOf("?") > 0, so a "?" at index 0 is treated as no query and "?" is
        // appended again.
        return url.indexOf("?") > 0 ? url + "&sxz-lang=" + replacedlang : url + "?sxz-lang=" + replacedlang;
    }

    // Tenpay requests need our own Referer when the page did not send one pointing at the main domain
    public static boolean needsRefererHeader(WebResourceRequest request, String url) {
        // Outside the Klt environment the answer is always false; otherwise it is true only for a
        // Tenpay URL whose request headers exist.
        boolean needReferer = false;
        if (request != null && !TextUtils.isEmpty(url)) {
            if (!Environment.isKlt()) {
                return false;
            }
            if (isTenpayUrl(url) && request.getRequestHeaders() != null) {
                String referer = request.getRequestHeaders().get("Referer");
                if (referer == null || !referer.contains(HOST_URL)) {
                    needReferer = true;
                }
            }
        }
        return needReferer;
    }

    /**
     * Puts Referer set to HOST_URL into the request's header map, or into a new map when there is
     * none, replacing any Referer the page sent. The map is then frozen into OkHttp Headers.
     */
    public static Headers buildRefererHeaders(WebResourceRequest request) {
        Map<String, String> headerMap = request.getRequestHeaders();
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        headerMap.put("Referer", HOST_URL);
        return Headers.of(headerMap);
    }

    /**
     * Opens fileName inside the pics directory as a response stream, with the MIME type guessed
     * from the path's extension. A missing file is logged and yields null.
     */
    public static WebResourceResponse loadLocalFileResponse(Context context, String fileName) {
        try {
            String path = getPicsDirectory(context) + fileName;
            return new WebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)), "UTF-8", new FileInputStream(new File(path)));
        } catch (FileNotFoundException e) {
            LogTool.logWarning("KltWebUtils", "FileNotFoundException error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Re-issues the WebView request synchronously through the shared OkHttp client with the
     * Referer override. This includes the URL and headers only, not the request method or body. It
     * blocks on the network, so it must run off the main thread.
     */
    public static WebResourceResponse fetchWebResponse(WebResourceRequest request) {
        try {
            Request okRequest = new Request.Builder().url(request.getUrl().toString()).headers(buildRefererHeaders(request)).build();
            Response response = OkHttpClientFactory.getDefaultClient().newCall(okRequest).execute();
            // A non-2xx status is reported, but the response is still wrapped and returned to the
            // WebView.
            if (!response.isSuccessful()) {
                HttpErrorReportUtil.uploadErrorReport(response.code(), request.getUrl().toString(), HttpUtil.readBody(response), null);
            }
            String contentType = response.header("content-type", "text/html");
            int indexCharset = contentType.indexOf(";");
            // The MIME type is the Content-Type value before the first ';', so "text/html;
            // charset=gbk" gives "text/html". A missing header defaults to "text/html".
            String mimeType = indexCharset > 0 ? contentType.substring(0, indexCharset) : contentType;
            MediaType bodyType = response.body().contentType();
            // The charset comes from the body's media type; when none is declared, "UTF-8" is
            // used.
            Charset charset = bodyType != null ? bodyType.charset() : null;
            WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, charset != null ? charset.name() : "UTF-8", response.body().byteStream());
            Map<String, String> responseHeaders = headersToMap(response.headers());
            webResourceResponse.setResponseHeaders(responseHeaders);
            return webResourceResponse;
        } catch (Exception e) {
            // Any failure, including an IO error during execute, is reported with code -1 and
            // produces null.
            HttpErrorReportUtil.uploadErrorReport(-1, request.getUrl().toString(), e.toString(), null);
            return null;
        }
    }

    /**
     * Gate used by startWebViewActivity: a URL not allowed by HostManager is never opened in
     * KltWebViewActivity.
     */
    public static boolean isHostUrl(String url) {
        return HostManager.isAllowedUrl(url);
    }

    public static boolean isKltHost(String url) {
        return HostManager.isHostAvailable(url);
    }

    /**
     * Reads a Boolean stored as a tag on the activity's decor view under R.id.host_web_loginflag.
     * It returns true when no flag was set, when the tag holds something else, or when the
     * activity is destroyed or has no window.
     */
    public static boolean getLoginFlag(Activity activity) {
        if (!SystemUtil.isActivityDestroyed(activity) && activity.getWindow() != null) {
            Object loginFlagObj = activity.getWindow().getDecorView().getTag(R.id.host_web_loginflag);
            if (loginFlagObj instanceof Boolean) {
                return ((Boolean) loginFlagObj).booleanValue();
            }
            return true;
        }
        return true;
    }

    /**
     * Stores the flag read by getLoginFlag; on a destroyed activity or one with no window it does
     * nothing, so getLoginFlag keeps returning its default true.
     */
    public static void setLoginFlag(Activity activity, boolean value) {
        if (!SystemUtil.isActivityDestroyed(activity) && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setTag(R.id.host_web_loginflag, Boolean.valueOf(value));
        }
    }

    /**
     * Shows the URL in a dialog fragment with no back button. It needs a FragmentActivity
     * reachable from the context; otherwise it returns silently and nothing is shown.
     */
    public static void showWebDialog(Context context, String url) {
        Activity activity = ViewUtil.getActivityFromContext(context);
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        KltWebDialogUtil.WebDialogParams dlgParams = new KltWebDialogUtil.WebDialogParams();
        KltWebDialogUtil.createDialogFragment(fragmentActivity, url, dlgParams.setShowBackButton(false));
    }

    public static void showPrivilegePage(Context context) {
        // The current school id is formatted into the tenantId query parameter of the privilege
        // page on the server URL.
        String url = Environment.getServerUrl() + String.format("/commonUsage/privilegePage.htm?tenantId=%s&onlyModal=true", SchoolManager.getInstance().getSchoolId());
        showWebDialog(context, url);
    }

    /**
     * Joins the pending crash lines into one string that begins with a line separator and has one
     * separator between entries: ["a","b"] gives sep+"a"+sep+"b". An empty or absent list gives
     * "".
     */
    public static String getRenderGoneLogText() {
        List<String> list = mRenderGoneLogs;
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(System.lineSeparator());
            int sz = mRenderGoneLogs.size();
            for (int i = 0; i < sz; i++) {
                sb.append(mRenderGoneLogs.get(i));
                if (i < sz - 1) {
                    sb.append(System.lineSeparator());
                }
            }
            return sb.toString();
        }
        return "";
    }

    public static void clearRenderGoneLogs() {
        List<String> list = mRenderGoneLogs;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Synchronized on the class so that adding entries cannot interleave with the
     * snapshot-and-clear in logRenderProcessGone. Nothing is recorded for a view without a URL or
     * while the app is in the background.
     */
    public static synchronized void collectRenderGoneLog(WebView wv) {
        if (wv != null && !TextUtils.isEmpty(wv.getUrl())) {
            if (!App.getApi().isAppForeground()) {
                LogTool.logWarning("KltWebUtils", "addRenderGoneLog not foreground return");
                return;
            }
            // First line of an entry: the page URL, " => ", then the class name of the activity
            // hosting the view.
            String log = wv.getUrl() + " => " + ViewUtil.getActivityClassName(wv.getContext());
            if (mRenderGoneLogs == null) {
                mRenderGoneLogs = new CopyOnWriteArrayList();
            }
            mRenderGoneLogs.add(log);
            // The bridge's API list and, for KltWebView, its own log list and timing are appended
            // as extra lines when non-empty.
            if (wv instanceof KltJsWebview) {
                KltJsWebview jsWebview = (KltJsWebview) wv;
                String jsLog = jsWebview.getJsApiListForLog();
                if (!TextUtils.isEmpty(jsLog)) {
                    mRenderGoneLogs.add(jsLog);
                }
            }
            if (wv instanceof KltWebView) {
                KltWebView kltWebView = (KltWebView) wv;
                String webViewLog = kltWebView.getLogListForLog();
                if (!TextUtils.isEmpty(webViewLog)) {
                    mRenderGoneLogs.add(webViewLog);
                }
                String usedTime = kltWebView.getUsedTimeForLog();
                if (!TextUtils.isEmpty(usedTime)) {
                    mRenderGoneLogs.add(usedTime);
                }
            }
            // Each new entry restarts the flush timer, so several crashes within 500 ms are sent
            // as one report.
            scheduleLogFlush();
        }
    }

    /**
     * Disposes the pending flush if one exists and is not yet disposed; an already-fired task is
     * left alone.
     */
    public static void cancelLogFlush() {
        Disposable disposable = task;
        if (disposable != null && !disposable.isDisposed()) {
            task.dispose();
        }
    }

    /**
     * Debounces reporting: any pending flush is cancelled and a new one is scheduled 500 ms out,
     * but only when entries are waiting.
     */
    public static void scheduleLogFlush() {
        List list = mRenderGoneLogs;
        if (list != null && !list.isEmpty()) {
            cancelLogFlush();
            // The delayed callback only hands work to ThreadExecutor, so building and sending the
            // report happens on that executor.
            task = KltAsyncTask.getInstance().runDelayed(o -> logRenderGoneAsync(o), 500L);
        }
    }

    public static void logRenderGoneAsync(Object o) {
        ThreadExecutor.getInstance().execute(() -> logRenderProcessGone());
    }

    /**
     * Snapshots and clears the pending lines in one locked step, so entries collected during the
     * upload wait for the next report. Memory info is then appended and everything is sent as a
     * single log.
     */
    public static void logRenderProcessGone() {
        String errorDesc;
        synchronized (KltWebUtils.class) {
            errorDesc = getRenderGoneLogText();
            clearRenderGoneLogs();
        }
        // An empty snapshot, meaning another flush already drained the list, sends nothing.
        if (TextUtils.isEmpty(errorDesc)) {
            return;
        }
        String devInfo = DeviceUtils.getMemoryInfo();
        StringBuilder sb = new StringBuilder();
        sb.append(errorDesc);
        sb.append(System.lineSeparator());
        sb.append(devInfo);
        LogTool.reportLog("XCrashHandler", sb.toString(), "Log", "onRenderProcessGone");
    }

    /**
     * Records the method and URL of non-GET requests, such as POST, into a KltWebView's own log on
     * ThreadExecutor. Other WebView types and GET requests are ignored.
     */
    public static void reportNonGetRequest(WebView webView, WebResourceRequest request) {
        if (webView != null && request != null && (webView instanceof KltWebView)) {
            String method = request.getMethod();
            if (!TextUtils.isEmpty(method) && !"GET".equalsIgnoreCase(method)) {
                ThreadExecutor.getInstance().execute(() -> logNonGetRequest(method, request, webView));
            }
        }
    }

    public static void logNonGetRequest(String method, WebResourceRequest request, WebView webView) {
        String logLine = method + " isForMainFrame=" + request.isForMainFrame() + " " + request.getUrl();
        ((KltWebView) webView).addLog(logLine);
    }

    /**
     * Validates in a fixed order and logs on failure: null builder, then a URL not allowed by
     * HostManager, then a null context. Only if all three pass does it copy every builder option
     * into Intent extras and start KltWebViewActivity.
     */
    public static void startWebViewActivity(Context context, WebStartBuilder webStartBuilder) {
        if (webStartBuilder == null) {
            HostLogger.logErrorTagged("JSNativeUtils", "webStartBuilder is null");
            return;
        }
        String startUrl = WebStartBuilder.getUrl(webStartBuilder);
        if (!isHostUrl(startUrl)) {
            HostLogger.logErrorTagged("JSNativeUtils", "startWebViewActivity can not load url...");
            return;
        }
        boolean screenMode = WebStartBuilder.getScreenMode(webStartBuilder);
        boolean statusBarMode = WebStartBuilder.getStatusBarMode(webStartBuilder);
        boolean rightShare = WebStartBuilder.getRightShare(webStartBuilder);
        int loadingType = WebStartBuilder.getLoadingType(webStartBuilder);
        boolean classPage = WebStartBuilder.getClassPage(webStartBuilder);
        String backgroundColor = WebStartBuilder.getBackgroundColor(webStartBuilder);
        String pageBackgroundColor = WebStartBuilder.getPageBackgroundColor(webStartBuilder);
        String titlebarTitle = WebStartBuilder.getTitleBarTitle(webStartBuilder);
        ShareData webShareData = WebStartBuilder.getShareData(webStartBuilder);
        if (context != null) {
            Intent intent = new Intent(context, KltWebViewActivity.class);
            // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
            // added before startActivity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The extra names are the keys the started activity receives, including the spellings
            // "backgroud_color" and "page_backgroud_color". Changing one here without the reader
            // side breaks that option.
            intent.putExtra("url", startUrl);
            intent.putExtra("screenMode", screenMode);
            intent.putExtra("statusBarMode", statusBarMode);
            intent.putExtra("rightShare", rightShare);
            intent.putExtra("loadingType", loadingType);
            intent.putExtra("is_class_page", classPage);
            intent.putExtra("backgroud_color", backgroundColor);
            intent.putExtra("page_backgroud_color", pageBackgroundColor);
            intent.putExtra("titlebar_title", titlebarTitle);
            // shareData is put only when set, so the activity sees no "shareData" extra at all,
            // rather than a null one, when sharing is not configured.
            if (webShareData != null) {
                intent.putExtra("shareData", webShareData);
            }
            intent.putExtra("key_is_enterprise", WebStartBuilder.getEnterprise(webStartBuilder));
            intent.putExtra("key_is_assemble_dm", WebStartBuilder.getAssembleDm(webStartBuilder));
            intent.putExtra("isShowClose", WebStartBuilder.getShowClose(webStartBuilder));
            intent.putExtra("useResponsiveTitleStyle", WebStartBuilder.getResponsiveTitleStyle(webStartBuilder));
            intent.putExtra("allowH5ShowNavigationBar", WebStartBuilder.getAllowH5ShowNavigationBar(webStartBuilder));
            context.startActivity(intent);
            return;
        }
        HostLogger.logErrorTagged("JSNativeUtils", "startWebViewActivity context is null");
    }

    /**
     * Opens a full-screen page (screenMode true) with no share, no title and the given background
     * colour.
     */
    public static void openWebPage(Context context, String url, String backgroundColor) {
        startWebPage(context, url, true, false, 0, false, null, false, backgroundColor, null);
    }

    /**
     * Forwards with sharing and class-page off.
     */
    public static void openWebPageWithFlags(Context context, String url, boolean screenMode, boolean statusBarModeTransparent) {
        openWebPageWithShare(context, url, screenMode, statusBarModeTransparent, false, null, false);
    }

    public static void openWebPageWithShare(Context context, String url, boolean screenMode, boolean statusBarModeTransparent, boolean rightShare, ShareData shareData, boolean isClassPage) {
        startWebPage(context, url, screenMode, statusBarModeTransparent, 0, rightShare, shareData, isClassPage, "", null);
    }

    public static void openWebPageWithNoShare(Context context, String url, boolean screenMode, boolean statusBarModeTransparent, boolean isClassPage) {
        openWebPageWithShare(context, url, screenMode, statusBarModeTransparent, false, null, isClassPage);
    }

    /**
     * Same as openWebPageWithShare with share disabled, except that a title-bar title is supplied.
     */
    public static void openWebPageWithData(Context context, String url, boolean screenMode, boolean statusBarModeTransparent, String title) {
        startWebPage(context, url, screenMode, statusBarModeTransparent, 0, false, null, false, "", title);
    }

    /**
     * Every open* helper ends here. Options not passed, such as enterprise, assembleDm, showClose
     * and pageBackgroundColor, keep the builder defaults.
     */
    public static void startWebPage(Context context, String url, boolean screenMode, boolean statusBarModeTransparent, int loadingType, boolean rightShare, ShareData shareData, boolean isClassPage, String backgroundColor, String title) {
        startWebViewActivity(context, new WebStartBuilder().setUrl(url).setScreenMode(screenMode).setStatusBarMode(statusBarModeTransparent).setLoadingType(loadingType).setRightShare(rightShare).setShareData(shareData).setClassPage(isClassPage).setBackgroundColor(backgroundColor).setTitleBarTitle(title));
    }

    /**
     * Opens the login page; after login the app returns to where it was.
     */
    public static void openLoginPage(Context context) {
        if (context == null) {
            return;
        }
        // The second argument is passed as null.
        App.getApi().loginWithDefaultUrl(context, null);
    }

    public static boolean isTenpayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("https://wx.tenpay.com/");
    }

    /**
     * Reports navigation-bar metrics to page JS with code "0". The title height is sent as given,
     * while barHeight is converted from pixels to dp. A JSON failure is logged and the partly
     * filled object is still sent.
     */
    public static void postNavBarStatus(KltJsCallbackBean callbackBean, int barHeight, int titleHeight, boolean allowH5ShowNavigationBar) {
        JSONObject result = new JSONObject();
        try {
            result.putOpt("height", Integer.valueOf(titleHeight));
            result.putOpt("allowH5ShowNavigationBar", Boolean.valueOf(allowH5ShowNavigationBar));
            result.putOpt("statusBarHeight", Integer.valueOf(DisplayUtils.px2dp(barHeight)));
        } catch (JSONException e) {
            LogTool.logError("postNavBarStatusHeight ", "error:" + e.getMessage());
        }
        postJsCallback(callbackBean, "0", "success", result.toString());
    }

    /**
     * Same as postCallbackResult with no "response" field.
     */
    public static void postJsCallback(KltJsCallbackBean bean, String code, String msg, String data) {
        postCallbackResult(bean, code, msg, data, null);
    }

    /**
     * Posts an "event_js_callback" event whose bundle carries the page's callback function name,
     * the JSON result built by buildCallbackResult and the target WebView code. A null bean sends
     * nothing.
     */
    public static void postCallbackResult(KltJsCallbackBean bean, String code, String msg, String data, String response) {
        if (bean == null) {
            return;
        }
        EventBusData eventBusData = new EventBusData("event_js_callback");
        Bundle bundle = new Bundle();
        bundle.putString("key_js_callback_method", bean.callback);
        bundle.putString("key_js_callback_result", buildCallbackResult(bean.callbackId, code, msg, data, response));
        bundle.putString("key_js_callback_webviewcode", bean.webviewCode);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    /**
     * Variant for callers that have the callback pieces but no bean; an empty method name sends
     * nothing.
     */
    public static void postJsCallbackByMethod(String method, String callbackId, String webviewCode, String code, String msg, String data) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        EventBusData eventBusData = new EventBusData("event_js_callback");
        Bundle bundle = new Bundle();
        bundle.putString("key_js_callback_method", method);
        bundle.putString("key_js_callback_result", buildSimpleCallbackResult(callbackId, code, msg, data));
        bundle.putString("key_js_callback_webviewcode", webviewCode);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    /**
     * Unlike postCallbackResult, data is placed in the JSON as a plain string and is never parsed
     * into an object or array. If building the JSON throws, the event is still posted, only
     * without the result key.
     */
    public static void postJsonCallback(KltJsCallbackBean bean, String code, String msg, String data) {
        if (bean == null) {
            return;
        }
        EventBusData eventBusData = new EventBusData("event_js_callback");
        Bundle bundle = new Bundle();
        bundle.putString("key_js_callback_method", bean.callback);
        try {
            JSONObject object = new JSONObject();
            object.put("callbackId", bean.callbackId);
            object.put("code", code);
            object.put("msg", msg);
            if (!TextUtils.isEmpty(data)) {
                object.put("data", data);
            }
            bundle.putString("key_js_callback_result", object.toString());
        } catch (Exception e) {
            HostLogger.logErrorTagged("JSNativeUtils", "postEventBase64String .." + e.getMessage());
        }
        bundle.putString("key_js_callback_webviewcode", bean.webviewCode);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    /**
     * Posts the separate "event_type_js_callback" event keyed by a call type instead of a callback
     * method; code, msg and data go into the bundle unchanged. An empty call type sends nothing.
     */
    public static void postTypeJsCallback(String callType, String code, String msg, String data) {
        if (TextUtils.isEmpty(callType)) {
            return;
        }
        EventBusData eventBusData = new EventBusData("event_type_js_callback");
        Bundle bundle = new Bundle();
        bundle.putString("event_type_js_callback_type", callType);
        bundle.putString("event_type_js_callback_code", code);
        bundle.putString("event_type_js_callback_msg", msg);
        bundle.putString("event_type_js_callback_data", data);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    public static boolean isJsCallbackEvent(String event) {
        return "event_js_callback".equals(event);
    }

    /**
     * Returns false whenever either side is null or empty, even if both are.
     */
    public static boolean isSameNonEmpty(String first, String second) {
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            return first.equals(second);
        }
        return false;
    }

    /**
     * Builds {callbackId, code, msg, optional response, optional data}. Empty data or response are
     * omitted. If building the outer object throws, null is returned.
     */
    public static String buildCallbackResult(String callbackId, String code, String msg, String data, String response) {
        String result = null;
        try {
            JSONObject object = new JSONObject();
            object.put("callbackId", callbackId);
            object.put("code", code);
            object.put("msg", msg);
            if (!TextUtils.isEmpty(response)) {
                object.put("response", response);
            }
            if (!TextUtils.isEmpty(data)) {
                // data may be a JSON object, a JSON array or a plain string
                try {
                    // Parsing is tried as an object, then as an array, then the raw string is
                    // kept: "{\"a\":1}" is nested as an object, "[1,2]" as an array, and "ok" as
                    // the string "ok".
                    JSONObject respData = new JSONObject(data);
                    object.put("data", respData);
                } catch (JSONException jsonExp) {
                    HostLogger.logErrorTagged("JSNativeUtils", "getCallbackResult JSONObject error!");
                    try {
                        JSONArray array = new JSONArray(data);
                        object.put("data", array);
                    } catch (JSONException arrayExp) {
                        HostLogger.logErrorTagged("JSNativeUtils", "getCallbackResult JSONArray error!");
                        object.put("data", data);
                    }
                }
            }
            result = object.toString();
            return result;
        } catch (Exception e) {
            HostLogger.logErrorTagged("JSNativeUtils", "getCallbackResult .." + e.getMessage());
            return result;
        }
    }

    public static String buildSimpleCallbackResult(String callbackId, String code, String msg, String data) {
        return buildCallbackResult(callbackId, code, msg, data, null);
    }

    public static String buildJsCallbackScript(KltJsCallbackBean callbackBean) {
        return buildJsCallbackScriptWithEvent(callbackBean, null);
    }

    /**
     * Builds a javascript: URL that calls the page callback with a JSON argument inside try/catch,
     * so a missing or throwing function is ignored by the page. With no bean or an empty callback
     * it returns "".
     */
    public static String buildJsCallbackScriptWithEvent(KltJsCallbackBean kltJsCallBack, String event) {
        if (kltJsCallBack == null || TextUtils.isEmpty(kltJsCallBack.callback)) {
            return "";
        }
        String eventBackDataStr = "";
        try {
            JSONObject object = new JSONObject();
            object.putOpt("callbackId", kltJsCallBack.callbackId);
            // Only the "onNetworkStatusChange" event adds status and type; when disconnected the
            // type is "notReachable".
            if (!TextUtils.isEmpty(event) && "onNetworkStatusChange".equals(event)) {
                boolean networkStatus = NetworkUtils.isNetworkConnected();
                object.putOpt("status", Boolean.valueOf(networkStatus));
                object.putOpt("type", networkStatus ? NetworkUtils.getNetworkTypeName() : "notReachable");
            }
            eventBackDataStr = object.toString();
        } catch (Exception e) {
            HostLogger.logErrorTagged("JSNativeUtils", "getEventBackJsMethod .." + e.getMessage());
        }
        // For callback "cb" and id "7" the result is
        // javascript:try{cb({"callbackId":"7"})}catch(e){}. If JSON building failed, the call
        // becomes cb() with no argument.
        return "javascript:try{" + kltJsCallBack.callback + "(" + eventBackDataStr + ")}catch(e){}";
    }

    /**
     * Maps page type names to numeric codes; the strings "8" to "12" map to the same numbers, and
     * empty or unknown values give 0.
     */
    public static int getPageTypeCode(String pageType) {
        if (TextUtils.isEmpty(pageType)) {
            return 0;
        }
        switch (pageType) {
            case "examOngoing":
                return 4;
            case "courseDetails":
                return 1;
            case "8":
                return 8;
            case "9":
                return 9;
            case "10":
                return 10;
            case "11":
                return 11;
            case "12":
                return 12;
            case "courseLearing":
                return 2;
            case "examDetails":
                return 3;
            case "knowledgeDetails":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Appends the app marker and device details to the WebView's user agent: "UA" becomes "UA
     * KLT/<versionName> (android; android<SDK_INT>; <model>)". On failure it logs and returns "".
     */
    public static String appendUserAgent(String userAgent) {
        try {
            return String.format("%s/%s (android; android%s; %s)", userAgent + " KLT", PackageUtils.getVersionName(), String.valueOf(Build.VERSION.SDK_INT), Build.MODEL);
        } catch (Exception e) {
            LogTool.logWarning("KltWebUtils", e.getMessage());
            return "";
        }
    }

    /**
     * Applies the shared WebView profile. JavaScript and DOM storage are enabled, file, content
     * and cross-file access are disabled, zoom works without on-screen controls, and geolocation
     * is off. It finishes by syncing the user cookie. A null view is ignored.
     */
    public static void configureWebView(WebView view) {
        if (view == null) {
            return;
        }
        WebSettings settings = view.getSettings();
        String userAgentString = view.getSettings().getUserAgentString();
        view.getSettings().setUserAgentString(appendUserAgent(userAgentString));
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(false);
        // -1 is WebSettings.LOAD_DEFAULT, so normal HTTP cache rules apply.
        settings.setCacheMode(-1);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowContentAccess(false);
        // Mixed content mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE, set only in the school-only
        // environment; otherwise the WebView default is kept.
        if (Environment.isSchoolOnly()) {
            settings.setMixedContentMode(2);
        }
        // The three named JavaScript interfaces are removed so that pages cannot reach them if
        // they were registered on this view.
        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
        syncUserCookie();
    }

    /**
     * Writes a user_id cookie for the server URL from the current login and flushes the cookie
     * store. Calling it again after the user changes replaces the value.
     */
    public static void syncUserCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String url = Environment.getServerUrl();
        String cookie = "user_id=" + LoginManager.getInstance().getUserId();
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    /**
     * Reads the stored hash for a cache key from its own preferences file, one entry per key with
     * a fixed prefix. A key never saved returns the empty default.
     */
    public static String getCachedMd5(String url) {
        return PreferenceUtils.getStringValue("preferences_file_md5_name", "preferences_file_md5_key" + url, "");
    }

    /**
     * Written right after a PNG is saved. The value is the file's SHA-256 as given by FileUtils,
     * which loadCachedPngResponse later compares with a fresh hash.
     */
    public static void saveCachedMd5(String url, String md5) {
        PreferenceUtils.saveStringCommit("preferences_file_md5_name", "preferences_file_md5_key" + url, md5);
    }

    /**
     * Lets a caller turn geolocation back on after configureWebView disabled it; a null settings
     * object is ignored.
     */
    public static void setGeolocationEnabled(WebSettings settings, boolean enabled) {
        if (settings == null) {
            return;
        }
        settings.setGeolocationEnabled(enabled);
    }
}
