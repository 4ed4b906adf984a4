/*
 * Turns WebView load failures into error reports and posts them as JSON to a monitoring endpoint.
 * Each report method logs the failure and calls uploadErrorReport, which puts an ErrorBean inside
 * a WebPageUrl, serializes that into the remark of a ReportBean, wraps the ReportBean with a
 * time-derived token in a ReportWholeBean and sends it asynchronously on the default OkHttp
 * client. The static mainPageUrl is read when each WebPageUrl is built, so setMainPageUrl must run
 * before a report for the page to appear in it. App, device, user and tenant fields are read from
 * global singletons when the beans are constructed.
 */
package com.huawei.android.klt.core.http;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.BuildTypeUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpErrorReportUtil {
    /**
     * Starts empty, so reports made before setMainPageUrl carry an empty page URL.
     */
    public static String mainPageUrl = "";

    /**
     * Snapshot of app build and device identity, serialized to a JSON string and stored in
     * ReportBean.appInfo.
     */
    public static class AppInfo extends BaseBean {
        private static final long serialVersionUID = 6241424648912375147L;
        public String appName;
        public String appOpenUrlPath;
        public String appOpenUrlScheme;
        public String brand;
        public String displayVersionInfo;
        public boolean isDebug;
        public boolean isOverseas;
        public boolean isSdk;
        public String iterationVersion;
        public String manufacture;
        public String marketName;
        public String osFullNameInfo;
        public String productModel;
        public String vipOwner;
        public String versionName;

        public AppInfo() {
            this.versionName = PackageUtils.getVersionName();
            this.appName = Environment.getAppName();
            this.isSdk = Environment.isMobileEnabled();
            // XOR with true inverts the release check, so any non-release build reports isDebug as
            // true.
            this.isDebug = true ^ BuildTypeUtils.isRelease();
            this.vipOwner = Environment.getAppFlavor();
            this.isOverseas = Environment.isOverseas();
            this.displayVersionInfo = OSUtils.getOsBuildVersion();
            this.osFullNameInfo = OSUtils.getOsRelease();
            this.manufacture = Build.MANUFACTURER;
            this.brand = Build.BRAND;
            this.productModel = Build.PRODUCT;
            this.marketName = Build.MODEL;
            this.iterationVersion = Environment.getBuildDate();
            this.appOpenUrlScheme = Environment.getAppScheme();
            this.appOpenUrlPath = Environment.getAppSchemePath();
        }
    }

    /**
     * Describes one failure: code is the HTTP status, WebView error code, SSL primary error or
     * renderer priority, depending on which report method built it.
     */
    public static class ErrorBean extends BaseBean {
        private static final long serialVersionUID = 2945647168839393295L;
        public int code;
        public String response;
        public String url;

        public ErrorBean() {
        }
    }

    /**
     * Payload of one report; the constructor fills every field except remark and statusCode, which
     * uploadErrorReport sets, and subErrorInfo keeps this default unless the caller passes a
     * non-null value.
     */
    public static class ReportBean extends BaseBean {
        private static final long serialVersionUID = -2843953799873021598L;
        public String appInfo;
        public String appName;
        public String errorCode;
        public String errorInfoDescCn;
        public String fromPage;
        public String language;
        public String level;
        public long logTime;
        public String remark;
        public String resourceId;
        public String resourceType;
        public String statusCode;
        public String subErrorInfo;
        public String tenantId;
        public String terminal;
        public String userId;
        public String versionName;

        public ReportBean() {
            this.appInfo = ParserUtils.toJson2(new AppInfo());
            this.appName = Environment.getAppName();
            this.errorCode = "app_request_error";
            this.errorInfoDescCn = "移动端接口报错";
            // fromPage records the whole list of live activities in its toString form, not a
            // single page.
            this.fromPage = ActivityLifeUtils.getInstance().getAllActivities().toString();
            this.language = LanguageUtils.getSavedLocaleCode();
            this.level = "error";
            // Epoch milliseconds at the moment the bean is constructed.
            this.logTime = Calendar.getInstance().getTime().getTime();
            this.resourceId = "";
            this.resourceType = "";
            this.subErrorInfo = "app_request_error_native";
            // Uses the same flag as AppInfo.isSdk to tell embedded builds from the standalone app.
            this.terminal = Environment.isMobileEnabled() ? "android-sdk" : "android";
            this.versionName = PackageUtils.getVersionName();
            this.tenantId = SchoolManager.getInstance().getSchoolId();
            this.userId = LoginManager.getInstance().getUserId();
        }
    }

    /**
     * Envelope that is actually posted: the report under data plus the token computed in
     * uploadErrorReport.
     */
    public static class ReportWholeBean extends BaseBean {
        private static final long serialVersionUID = -7530214692523433539L;
        public ReportBean data;
        public String token;

        public ReportWholeBean() {
        }
    }

    /**
     * Captures mainPageUrl at construction; later setMainPageUrl calls don't change an existing
     * instance.
     */
    public static class WebPageUrl extends BaseBean {
        private static final long serialVersionUID = -6311159501110693753L;
        public ErrorBean responseError;
        public String webPageUrl;

        public WebPageUrl() {
            this.webPageUrl = HttpErrorReportUtil.getMainPageUrl();
        }
    }

    public static String getMainPageUrl() {
        return mainPageUrl;
    }

    /**
     * The HTTP status becomes the report code and the reason phrase goes into the response text;
     * request and response are dereferenced without checks, so both must be non-null.
     */
    public static void reportHttpError(String tag, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse, String pageUrl) {
        LogTool.log(tag, "onReceivedHttpError webView.getUrl:" + pageUrl);
        LogTool.log(tag, "onReceivedHttpError request.getUrl==>" + webResourceRequest.getUrl());
        LogTool.log(tag, "onReceivedHttpError errorResponse.getStatusCode: " + webResourceResponse.getStatusCode() + "errorResponse.getReasonPhrase: " + webResourceResponse.getReasonPhrase());
        uploadErrorReport(webResourceResponse.getStatusCode(), "" + webResourceRequest.getUrl(), "onReceivedHttpError:mainPageUrl: " + pageUrl + ", reasonPhrase: " + webResourceResponse.getReasonPhrase(), "app_request_error_WebView");
    }

    /**
     * Does nothing below API 26, where RenderProcessGoneDetail's accessors don't exist. The
     * renderer priority at exit stands in as the code because the detail has no error code; a null
     * webView gives an empty URL.
     */
    public static void reportRenderProcessGone(String tag, WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String url = webView != null ? webView.getUrl() : "";
            LogTool.log(tag, "onRenderProcessGone webView.getUrl:" + url);
            LogTool.log(tag, "onRenderProcessGone detail.rendererPriorityAtExit()==>" + renderProcessGoneDetail.rendererPriorityAtExit());
            LogTool.log(tag, "onRenderProcessGone detail.didCrash():" + renderProcessGoneDetail.didCrash());
            uploadErrorReport(renderProcessGoneDetail.rendererPriorityAtExit(), url, "onRenderProcessGone:mainPageUrl: " + url + ", rendererPriorityAtExit: " + renderProcessGoneDetail.rendererPriorityAtExit() + ", didCrash: " + renderProcessGoneDetail.didCrash(), "app_request_error_WebView");
        }
    }

    public static void reportSslError(String tag, SslError sslError, String pageUrl) {
        LogTool.log(tag, "onReceivedSslError webView.getUrl:" + pageUrl);
        LogTool.log(tag, "onReceivedSslError error.getUrl==>" + sslError.getUrl());
        LogTool.log(tag, "onReceivedSslError errorResponse.getPrimaryError: " + sslError.getPrimaryError());
        // SSL errors carry no response text, so only the page URL goes into the response field,
        // and the primary error constant becomes the code.
        uploadErrorReport(sslError.getPrimaryError(), sslError.getUrl(), "onReceivedSslError:mainPageUrl: " + pageUrl, "app_request_error_WebView");
    }

    public static void reportWebError(String tag, WebResourceRequest webResourceRequest, WebResourceError webResourceError, String pageUrl) {
        LogTool.log(tag, "onReceivedError webView.getUrl:" + pageUrl);
        LogTool.log(tag, "onReceivedError request.getUrl==>" + webResourceRequest.getUrl());
        LogTool.log(tag, "onReceivedError error.code: " + webResourceError.getErrorCode() + "error.description: " + webResourceError.getDescription());
        // The WebView error code is the report code and the error description is appended to the
        // response text.
        uploadErrorReport(webResourceError.getErrorCode(), "" + webResourceRequest.getUrl(), "onReceivedError:mainPageUrl: " + pageUrl + ", errorDesc: " + webResourceError.getDescription(), "app_request_error_WebView");
    }

    public static void setMainPageUrl(String url) {
        mainPageUrl = url;
    }

    /**
     * Builds and posts one report without blocking: the call is enqueued and its outcome is only
     * logged, never retried or returned. A null subErrorInfo keeps the ReportBean default; every
     * report method in this class passes the WebView value instead.
     */
    public static void uploadErrorReport(final int code, String url, String response, String subErrorInfo) {
        // sxz-lang carries the same saved locale code as ReportBean.language.
        Headers headers = new Headers.Builder().add("Content-Type", "application/json").add("sxz-lang", LanguageUtils.getSavedLocaleCode()).build();
        ReportBean reportBean = new ReportBean();
        reportBean.statusCode = "" + code;
        if (subErrorInfo != null) {
            reportBean.subErrorInfo = subErrorInfo;
        }
        ErrorBean errorBean = new ErrorBean();
        errorBean.code = code;
        errorBean.url = url;
        errorBean.response = response;
        WebPageUrl webPageUrl = new WebPageUrl();
        webPageUrl.responseError = errorBean;
        // remark holds the WebPageUrl as a JSON string, so the posted body has JSON nested as a
        // string value inside JSON, as appInfo does.
        reportBean.remark = ParserUtils.toJson2(webPageUrl);
        ReportWholeBean reportWholeBean = new ReportWholeBean();
        reportWholeBean.data = reportBean;
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        // Token: last five digits of the epoch seconds, reversed
        reportWholeBean.token = new StringBuilder("" + (currentTimeMillis - ((currentTimeMillis / 100000) * 100000))).reverse().toString();
        // FORCE_NETWORK bypasses the client's HTTP cache so every report is sent to the server;
        // the body is the whole envelope as UTF-8 JSON.
        OkHttpClientFactory.getDefaultClient().newCall(new Request.Builder().url("https://monitoring.example/api/uploadops").headers(headers).cacheControl(CacheControl.FORCE_NETWORK).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ParserUtils.toJson2(reportWholeBean))).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                LogTool.log("HttpErrorReportUtil", "report error to ObservationPlatform failed");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing first releases the connection; code and isSuccessful come from the
                // status line and still work after close.
                response.close();
                if (!response.isSuccessful()) {
                    LogTool.log("HttpErrorReportUtil", "report error to ObservationPlatform failed, " + response.code());
                    return;
                }
                LogTool.log("HttpErrorReportUtil", "report error to ObservationPlatform success");
            }
        });
    }
}
