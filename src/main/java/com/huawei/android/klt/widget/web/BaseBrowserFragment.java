/*
 * Shows a web page whose address comes from the "url" argument, with a state view that shows
 * loading until the page finishes. onCreateView inflates the layout, initViews binds and
 * configures the web view and state view, and then loadUrl starts loading. This order matters,
 * because loadUrl uses the views that initViews assigns. Each finished page returns the state view
 * to normal and posts a list-refresh event on the event bus.
 */
package com.huawei.android.klt.widget.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltWebView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 基础浏览器Fragment：加载参数中的url，并展示加载状态
 */
public class BaseBrowserFragment extends BaseMvvmFragment {
    public String url;
    public SimpleStateView loadingView;
    public View rootView;
    public KltWebView webView;

    private void initViews() {
        webView = rootView.findViewById(R.id.webview);
        KltWebUtils.configureWebView(webView);
        loadingView = rootView.findViewById(R.id.loading_view);

        // onPageFinished fires for every finished load, including reloads, so each one ends the
        // loading state and posts the refresh event again.
        webView.setWebViewClient(new KltBaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String reloadUrl) {
                super.onPageFinished(view, reloadUrl);
                loadingView.showNormal();

                // 刷新列表事件
                EventBusHelper.post(new EventBusData("post_home_tab_finish_refresh_list"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    public void initViewModel() {
    }

    public void loadUrl() {
        // Arguments must be set, because getArguments is read without a null check.
        url = getArguments().getString("url");
        // When there is no url, nothing loads and the loading state is never shown.
        if (TextUtils.isEmpty(url)) {
            LogTool.warn("BaseBrowserFragment", "url is null");
            return;
        }
        // Line breaks are stripped from the address before loading.
        webView.loadUrl(StringUtils.removeLineBreaks(url));
        loadingView.showLoading();
    }

    public void reload() {
        // Guards calls made before onCreateView has created the web view.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.host_base_browser_fragment_layout, null);
        initViews();
        loadUrl();
        return rootView;
    }

}
