/*
 * Activity that shows the report page in a WebView. It passes the JSON from the "reportJs" extra
 * to page scripts as "complainJSInterface" and forwards the page's file chooser requests to an
 * image picker under request code 1001, returning the pick in onActivityResult. The page URL
 * arrives through a config callback and gets a language query appended. A state view switches
 * between loading, normal and server error as the page loads or fails.
 */
package com.huawei.android.klt.compre.report;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.core.http.HttpErrorReportUtil;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.widget.custom.KltTitleBarFullView;
import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.Utils;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.web.KltWebChromeClient;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class KltReportWebViewActivity extends BaseMvvmActivity {
    /**
     * Pending file chooser callback from the page. It is held between onShowFileChooser and
     * onActivityResult and is null when no pick is pending.
     */
    public ValueCallback fileCallback;
    public SimpleStateView stateView;
    public WebView webView;
    public KltTitleBarFullView titleBar;
    /**
     * Full main page URL set in loadUrl. onReceivedError compares against it so that only main
     * page failures show the error state.
     */
    public String currentUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setStatusBarDarkMode(getWindow());
        setContentView(R.layout.host_klt_report_webview_activity_layout);

        // initViews must run first: loadReportUrl uses stateView right away, and its URL callback
        // uses webView.
        initViews();
        loadReportUrl();
    }

    private void initViews() {
        webView = findViewById(R.id.webView);
        KltWebUtils.configureWebView(webView);
        // getStringExtra returns null when the extra is absent, and the page then receives null
        // from complainAddInfo.
        String reportJs = getIntent().getStringExtra("reportJs");
        webView.addJavascriptInterface(new ReportJs(reportJs), "complainJSInterface");
        titleBar = findViewById(R.id.titlebar_full);
        titleBar.setTitleContent(getString(R.string.host_report_title));
        titleBar.setFrontColor(ColorUtils.parseColor("#333333"));
        titleBar.setMenuStatus(4);
        titleBar.setOnFullTitleListener(new TitleBarListener());
        // An alpha of 00 makes the title bar shadow fully transparent.
        titleBar.setShadowColor(ColorUtils.parseColor("#00000000"));
        webView.setWebChromeClient(new KltWebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits to calling this callback later. The 1001 request code
                // must match the check in onActivityResult.
                fileCallback = filePathCallback;
                ImagePicker.builder()
                    .setMode(ImagePickerMode.ALL)
                    .startPickerForResult(KltReportWebViewActivity.this, 1001);
                return true; // 表示文件选择被处理
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any finished load, including one started by retryLoad, hides the loading state
                // and shows the page.
                stateView.showNormal();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Every failed request is reported, whether it is a subresource or the main page,
                // before the main page filter below runs.
                HttpErrorReportUtil.reportWebError(
                    "KltReportWebViewActivity",
                    request,
                    error,
                    view != null ? view.getUrl() : "");
                try {
                // 判断当前是主页面加载失败
                    if (currentUrl == null || request.getUrl() == null) {
                        return;
                    }

                    String requestUrl = request.getUrl().toString();
                    if (!currentUrl.equals(requestUrl)) {
                        return;
                    }
                    // Posting defers the state change to the view's message queue, and the
                    // surrounding try logs any exception instead of letting it escape the
                    // callback.
                    stateView.post(() -> showError());
                } catch (Exception e) {
                    LogTool.logException(e);
                }
            }

            public final void showError() {
                stateView.showServerError();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                HttpErrorReportUtil.reportHttpError(
                    "KltReportWebViewActivity",
                    request,
                    errorResponse,
                    view != null ? view.getUrl() : "");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the request, so the page is not loaded over that
                // connection. This override only adds the report.
                super.onReceivedSslError(view, handler, error);
                HttpErrorReportUtil.reportSslError("KltReportWebViewActivity",
                    error,
                    view != null ? view.getUrl() : "");
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                HttpErrorReportUtil.reportRenderProcessGone(
                    "KltReportWebViewActivity",
                    view,
                    detail);
                return super.onRenderProcessGone(view, detail);
            }
        });

        // stateView is assigned after the clients are installed. Their callbacks fire only once a
        // load starts, which happens in loadReportUrl after initViews returns.
        stateView = findViewById(R.id.loading);
        stateView.setRetryListener(() -> retryLoad());
    }

    public final void retryLoad() {
        // Rapid repeat taps and offline retries are ignored. Otherwise the current page reloads
        // and the loading state returns until onPageFinished.
        if (FastClickUtils.isFastClick() || !NetworkUtils.isNetworkConnected()) {
            return;
        }
        webView.reload();
        stateView.showLoadingType(0);
    }

    private void loadReportUrl() {
        // The URL comes back through a callback, and the loading state is shown here so the user
        // sees progress until the page finishes.
        ConfigHelper.fetchReportUrl(url -> loadUrl((String) url));
        stateView.showLoadingType(0);
    }

    public final void loadUrl(String reportBaseUrl) {
        // Example: base "B" becomes "B/?lang=zh-cn" for Chinese and "B/?lang=en-us" for any other
        // language.
        currentUrl = reportBaseUrl + "/?lang=" + getLanguageTag();
        webView.loadUrl(currentUrl);
    }

    public final String getLanguageTag() {
        return LanguageUtils.isChineseLanguage() ? "zh-cn" : "en-us";
    }

    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the base class.
        if (requestCode == 1001) {
            Utils.deliverSelectedResult(fileCallback, resultCode, data);
            fileCallback = null; // 重置 fileCallback，防止重复使用
        }
    }

    /**
     * Only the back action does anything, and it closes the report page. The other title bar
     * events are ignored.
     */
    public class TitleBarListener implements KltTitleBarFullView.FullTitleListener {
        @Override
        public void onBackClick(View view) {
            finish();
        }

        @Override
        public void onMenuClick(View view) {
        }

        @Override
        public void onRightCustomizeClick(View view) {
        }

        @Override
        public void onCustomizationClick(View view) {
        }

        @Override
        public void onCloseClick(View view) {
        }

        @Override
        public void onMoreClick(View view) {
        }
    }
}
