/*
 * Shows a web page as a card on the home page. loadUrl tears down any earlier WebView, inflates a
 * fresh binding and wires up a JavaScript bridge context, a chrome client for fullscreen custom
 * views and a view client. It then shows the loading state and loads the page. Navigation to any
 * URL other than the card's own goes to the app router instead of happening inside the card.
 * Fullscreen content moves into the activity's navigation container when the activity implements
 * IPageStyle. Page errors end the loading state and are reported.
 */
package com.huawei.android.klt.home.index.widget;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.http.HttpErrorReportUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.home.databinding.HomeWebCardBinding;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.util.ViewUtil;
import com.huawei.android.klt.widget.web.KltWebChromeClient;
import com.huawei.android.klt.widget.web.KltWebViewClient;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import unnamed.ApiContextHelper;

/**
 * 简要描述：通用webview卡片
 * 
 * 
 */

public class HomeWebCard extends FrameLayout {
    /**
     * Null until initWebView runs, and replaced on every loadUrl.
     */
    public HomeWebCardBinding binding;

    /**
     * The URL last passed to loadUrl. Navigation to any other URL is sent out of the card.
     */
    public String url;
    /**
     * Holds fullscreen custom views. It stays null when the activity is not an IPageStyle, and the
     * chrome client then skips its fullscreen handling.
     */
    public ViewGroup customViewContainer;

    public HomeWebCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void releaseWebView() {
        if (binding != null) {
            // Releases the current WebView before removeAllViews detaches it.
            binding.homeWebCard.releaseWebView();
        }
        removeAllViews();
    }

    public final void initWebView() {
        // Kept as a local so the chrome client below can switch this activity in and out of
        // fullscreen landscape.
        Activity activity = ViewUtil.getActivityFromContext(getContext());
        if (activity instanceof IPageStyle) {
            customViewContainer = ((IPageStyle) activity).getNavContainer();
        }
        // Inflated with no parent, then added with full width and content height.
        binding = HomeWebCardBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot(), new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.homeWebCard.setHandleSelfTouchFirst(true);

        // Bridge calls from page scripts go to ApiContextHelper. Local calls are declined by
        // returning false, and bridge errors are ignored.
        IApiContext apiContext = new IApiContext() {

            @Override
            public Activity getContext() {
                // Looks up the activity from this card at call time instead of reusing the
                // activity captured above.
                return ViewUtil.getActivityFromView(HomeWebCard.this);
            }

            @Override
            public boolean handleLocalCall(String fun, KltJsCallbackBean callback) {
                return false;
            }

            @Override
            public boolean handleBridgeCall(String funcName, KltJsCallbackBean data) {
                return ApiContextHelper.handleJsCallback(this, funcName, data);
            }

            @Override
            public void onBridgeError(String errorMsg) {

            }

            @Override
            public Fragment getFragment() {
                return ApiContextHelper.getFragment(this);
            }
        };

        binding.homeWebCard.bindApiContext(apiContext);

        binding.homeWebCard.setWebChromeClient(new KltWebChromeClient() {
            private View customView;
            private WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public void onHideCustomView() {
                // With no container nothing was moved out in onShowCustomView, so there is nothing
                // to undo.
                if (customViewContainer == null) {
                    return;
                }

                binding.homeWebCard.setVisibility(VISIBLE);
                // The WebView is made visible again even when no custom view is showing.
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                customViewContainer.setVisibility(GONE);
                customViewContainer.removeView(customView);
                // Tells the WebView its fullscreen view is gone before the reference is cleared.
                customViewCallback.onCustomViewHidden();
                customView = null;
                binding.homeWebCard.requestFocus();
                SystemUtil.setFullScreenLandscape(activity, false);
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (customViewContainer == null) {
                    return;
                }
                // Only one custom view is shown at a time. A second request is dismissed at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.addView(customView);
                customViewCallback = callback;
                binding.homeWebCard.setVisibility(GONE);
                SystemUtil.setFullScreenLandscape(activity, true);
            }
        });
        binding.homeWebCard.setWebViewClient(new KltWebViewClient(apiContext) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null) {
                    String url = request.getUrl().toString();
                    // Example: the card loaded page A and the page navigates to B. B is opened
                    // through openRouteUrl and returning true stops the load inside the card,
                    // while loading A again stays in the WebView.
                    if (!TextUtils.equals(url, HomeWebCard.this.url)) {
                        HomeUtils.openRouteUrl(view.getContext(), url, true);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state started in loadUrl. onReceivedError ends it too, so a
                // failed load also leaves the loading state.
                binding.loadingView.showNormal();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                binding.loadingView.showNormal();
                // Reports the view's current URL, or an empty string when no view is given.
                HttpErrorReportUtil.reportWebError("HomeWebCard", request, error, view != null ? view.getUrl() : "");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                HttpErrorReportUtil.reportHttpError("HomeWebCard", request, errorResponse, view != null ? view.getUrl() : "");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                HttpErrorReportUtil.reportSslError("HomeWebCard", error, view != null ? view.getUrl() : "");
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                HttpErrorReportUtil.reportRenderProcessGone("HomeWebCard", view, detail);
                // Reports the loss first, then returns whatever the parent client returns.
                return super.onRenderProcessGone(view, detail);
            }
        });
    }

    /**
     * 加载url
     * 
     * @param url url
     */
    public void loadUrl(String url) {
        this.url = url;
        // The old WebView is released and its views removed before initWebView adds a new binding.
        // Without this, each load would add another card view beside the old one.
        releaseWebView();
        initWebView();
        // The binding is non-null here because initWebView has just created it.
        binding.loadingView.showLoading();
        binding.homeWebCard.loadUrl(url);
    }
}
