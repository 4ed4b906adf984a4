/*
 * Hosts a JS-capable web view and a state view in a rounded white container, so a page can sit on
 * top of a loading, empty or error overlay. Callers load a URL, which switches the overlay to
 * loading. The owner must then call hideLoading or showError when the page finishes or fails,
 * because nothing in this class clears the overlay on its own. The retry action of the error state
 * reloads the current page in place.
 */
package com.huawei.android.klt.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.databinding.HostSearchFilterViewBinding;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.web.KltJsWebview;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;

public class FilterPopView extends ShapeConstraintLayout {

    /**
     * Filled by initView from either constructor, so it is non-null once the view exists;
     * FilterWebViewPop reaches the web view only through getWebView.
     */
    public HostSearchFilterViewBinding binding;

    public FilterPopView(Context context) {
        super(context);
        initView();
    }

    public FilterPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.host_search_filter_view, this);
        binding = HostSearchFilterViewBinding.bind(this);
        // Starts in the empty state with a message, so the overlay has content before loadUrl
        // first switches it to loading.
        binding.stateView.setStateWithMessage(SimpleStateView.State.EMPTY, getContext().getString(R.string.host_state_empty));
        ((ShapeConstraintLayout) binding.getRoot()).setFillColorForState(Color.WHITE, false);
        ((ShapeConstraintLayout) binding.getRoot()).setCornerRadius(dpToPx(20));
        ((ShapeConstraintLayout) binding.getRoot()).setCornerPosition(3);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.stateView.setRetryListener(() -> {
            reloadWebView();
        });
        // Called last in init, after the chrome client and retry listener are attached.
        binding.webView.notifyInitDone();
    }

    private void reloadWebView() {
        binding.webView.reload();
    }

    public void hideLoading() {
        binding.stateView.showNormal();
    }

    public KltJsWebview getWebView() {
        return binding.webView;
    }

    /**
     * Converts against this view's own context; initView uses it for the 20 dp corner radius.
     */
    public int dpToPx(float dpVal) {
        return DisplayUtils.dp2pxWithContext(getContext(), dpVal);
    }

    public void loadUrl(String url) {
        binding.webView.loadUrl(url);
        // Loading is shown right after the load starts and stays until hideLoading or showError is
        // called from outside.
        showLoading();
    }

    public void showError() {
        binding.stateView.showNetworkError();
    }

    public void showLoading() {
        binding.stateView.showLoading();
    }

    /**
     * FilterWebViewPop passes itself here, so the page's bridge calls reach its handleLocalCall.
     */
    public void setApiManager(IApiContext apiContextManager) {
        binding.webView.bindApiContext(apiContextManager);
    }
}
