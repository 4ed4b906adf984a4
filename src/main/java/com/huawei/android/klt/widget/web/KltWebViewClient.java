/*
 * Web page client that reports load events to the page, hides the WebView on main-frame errors and
 * reports every error type. It also reroutes requests: URLs matching the school type list trigger
 * a go-back event, and school-only mode fetches rewritten mag URLs through OkHttp. Local PNG and
 * font assets come from local responses, and some requests are refetched with a referer. Non-http
 * links open in external apps. hiddenForError ties onReceivedError to onPageStarted, which shows
 * the view again on the next load.
 */
package com.huawei.android.klt.widget.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.android.klt.core.http.HttpErrorReportUtil;
import com.huawei.android.klt.core.http.OkHttpClientFactory;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class KltWebViewClient extends KltBaseWebViewClient {
    /**
     * True only while this client has hidden the view after a main-frame error; it keeps
     * onPageStarted from showing a view that was hidden by other code.
     */
    public boolean hiddenForError = false;
    /**
     * Supplies the activity window when releasing keep-screen-on; may be null.
     */
    public IApiContext apiContext;

    public KltWebViewClient(IApiContext apiContext) {
        this.apiContext = apiContext;
    }

    public void setApiContext(IApiContext apiContext) {
        this.apiContext = apiContext;
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogTool.debug("KltWebViewClient", "onPageFinished ==> " + url);
        //调用前端方法
        if (webView == null) {
            return;
        }
        KltWebUtils.postWebViewEvent(webView, "event_web_onPageFinished");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        LogTool.debug("KltWebViewClient", "onPageStarted ==> " + url);
        // Restores the view only if it is still GONE and was hidden by onReceivedError, so each
        // new load starts visible.
        if (hiddenForError && webView != null && webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
            hiddenForError = false;
        }
        //调用前端方法
        KltWebUtils.postWebViewEvent(webView, "event_web_onPageStarted");
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        String oldUrl = "";
        if (webView != null) {
            oldUrl = webView.getUrl();
        }
        HttpErrorReportUtil.reportWebError("KltWebViewClient", request, error, oldUrl);
        // Errors on image or local pages are reported but leave the view and page untouched.
        if (KltWebUtils.isImageUrlOrLocal(oldUrl)) {
            return;
        }

        // Subresource failures are only reported; a main-frame failure hides the view and notifies
        // the page.
        if (request.isForMainFrame()) {
            if (webView != null && webView.getVisibility() == View.VISIBLE) {
                hiddenForError = true;
                webView.setVisibility(View.GONE);
            }
            //调用前端方法
            LogTool.error("KltWebViewClient", "onReceivedError 2==> " + oldUrl);
            KltWebUtils.postWebViewEvent(webView, "event_web_onPageError");
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(webView, request, response);
        String url = "";
        if (webView != null) {
            url = webView.getUrl();
        }
        HttpErrorReportUtil.reportHttpError("KltWebViewClient", request, response, url);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
        String url = "";
        if (webView != null) {
            url = webView.getUrl();
        }
        HttpErrorReportUtil.reportSslError("KltWebViewClient", error, url);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        HttpErrorReportUtil.reportRenderProcessGone("KltWebViewClient", webView, detail);
        return super.onRenderProcessGone(webView, detail);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this off the UI thread, which is what allows the synchronous OkHttp
        // execute below.
        String oldUrl = request.getUrl().toString();
        List<String> typeList = SchoolManager.getInstance().getTypeList();
        if (typeList != null && !typeList.isEmpty()) {
            for (String str : typeList) {
                // Substring match: any URL containing a listed entry makes the page go back, and
                // returning null lets WebView load the request itself.
                if (oldUrl.contains(str)) {
                    KltWebUtils.postWebViewEvent(view, "event_web_goBack");
                    return null;
                }
            }
        }
        String magUrl = StringUtils.resolveUrl(oldUrl);
        LogTool.debug("KltWebViewClient", "shouldInterceptRequest oldUrl==> " + oldUrl);
        // The rewrite applies only in school-only mode and when needsMagRewrite agrees.
        if (Environment.isSchoolOnly() && needsMagRewrite(oldUrl, magUrl)) {
            LogTool.debug("KltWebViewClient", "shouldInterceptRequest magUrl==> " + magUrl);
            try {
                Headers magHeader = Headers.of(request.getRequestHeaders());
                Request.Builder builder = new Request.Builder().url(magUrl).headers(magHeader);
                if (FileUtils.isImageFile(magUrl)) {
                    // A maxStale of Integer.MAX_VALUE seconds lets a cached image be used however
                    // old it is.
                    builder.cacheControl(new CacheControl.Builder().maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS).build());
                }
                Request magRequest = builder.build();
                Response magResponse = OkHttpClientFactory.getRetrofitClient().newCall(magRequest).execute();
                // An empty or non-2xx response falls back to the default handling instead of
                // serving an error body.
                if (magResponse.body() == null || !magResponse.isSuccessful()) {
                    LogTool.error("KltWebViewClient", magResponse.code() + "  mag-code:" + magUrl);
                    return super.shouldInterceptRequest(view, request);
                }
                LogTool.debug("KltWebViewClient", "mag response = " + magResponse.body());
                // The MIME type comes from the URL extension and the charset from Content-Type,
                // defaulting to UTF-8; the body is read fully into memory.
                WebResourceResponse magResponseWeb = new WebResourceResponse(
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(magUrl)),
                    magResponse.body().contentType() != null && magResponse.body().contentType().charset() != null
                        ? magResponse.body().contentType().charset().name() : "UTF-8",
                    new ByteArrayInputStream(magResponse.body().bytes()));
                magResponseWeb.setResponseHeaders(KltWebUtils.headersToMap(magResponse.headers()));
                return magResponseWeb;
            } catch (Exception e) {
                // On any failure the request continues to the local asset and referer checks.
                LogTool.error("KltWebViewClient", magUrl + "  mag-code-->" + e);
            }
        }
        // Local PNG and font responses are used only when the helper returns one; otherwise the
        // next check runs.
        if (KltWebUtils.isLocalPngAsset(magUrl)) {
            WebResourceResponse cachedPngResponse = KltWebUtils.loadCachedPngResponse(view.getContext(), magUrl);
            if (cachedPngResponse != null) {
                return cachedPngResponse;
            }
        }
        if (KltWebUtils.isLocalFontAsset(magUrl)) {
            WebResourceResponse fontResponse = KltWebUtils.injectFontResponse(view.getContext(), magUrl);
            if (fontResponse != null) {
                return fontResponse;
            }
        }
        KltWebUtils.reportNonGetRequest(view, request);
        // When a referer is needed the request is refetched; a null result falls back to the
        // default.
        if (KltWebUtils.needsRefererHeader(request, magUrl)) {
            WebResourceResponse response = KltWebUtils.fetchWebResponse(request);
            if (response != null) return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Rewrites only mag URLs and skips an unchanged .js URL: unchanged "a.js" gives false,
     * unchanged "a.css" gives true, and any changed mag URL gives true.
     */
    public final boolean needsMagRewrite(String oldUrl, String magUrl) {
        if (!StringUtils.isMagUrl(magUrl)) {
            return false;
        }
        return !oldUrl.equals(magUrl) || !magUrl.contains(".js");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        if (request != null && request.getUrl() != null) {
            String url = request.getUrl().toString();
            LogTool.debug("KltWebViewClient", "shouldOverrideUrlLoading ==> " + url);
            // Any scheme not starting with http, such as tel:, is handed to the system; https also
            // passes as http.
            if (!url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the view's context start the activity even when it is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    LogTool.error("KltWebViewClient", "error" + e.getMessage());
                }
                // Returns true even when no app handled the intent, so the WebView never tries to
                // load the URL.
                return true;
            } else if (apiContext != null && apiContext.getContext() != null) {
                // For http loads, the screen-on flag is released asynchronously on the hosting
                // window.
                SystemUtil.releaseScreenOnAsync(apiContext.getContext().getWindow()); // 释放常亮
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

}
