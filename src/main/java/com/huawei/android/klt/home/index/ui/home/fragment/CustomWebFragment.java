/*
 * A web fragment that, for host URLs, installs a CustomApiContext to answer JavaScript bridge
 * calls, and reports page start, finish and errors to an optional ICustomWebCallback. When no
 * callback is set, a finished page posts the "post_home_tab_finish_refresh_list" EventBus event
 * instead. CustomApiContext handles setNavigationBarStatus itself and passes other bridge calls to
 * ApiContextHelper.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.web.KltBaseWebFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.json.JSONObject;

import unnamed.ApiContextHelper;

/**
 * 自定义的Web页面
 */
public class CustomWebFragment extends KltBaseWebFragment {

    /**
     * Optional; when it is null, only page finish has an effect, through the EventBus post.
     */
    public ICustomWebCallback callback;

    /**
     * 创建CustomApiContext
     *
     * @return CustomApiContext
     */
    public IApiContext createApiContext() {
        return new CustomApiContext(getActivity(), this);
    }

    public void setCallback(ICustomWebCallback callback) {
        this.callback = callback;
    }

    public CustomWebFragment() {
        // Pages shown here have no title bar; the base fragment shows none.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom API context is installed only when the "url" argument passes
        // KltWebUtils.isHostUrl.
        if (getArguments() != null && KltWebUtils.isHostUrl(getArguments().getString("url"))) {
            setApiContext(createApiContext());
        }
    }

    @Override
    public void onPageLoadError() {
        super.onPageLoadError();
        hideLoading();
        if (callback != null) {
            callback.onPageLoaded();
        }
    }

    @Override
    public void notifyPageFinishedListeners() {
        super.notifyPageFinishedListeners();
        if (callback != null) {
            callback.onCanGoBackChanged(binding.kltWebview.canGoBack());
        } else {
            EventBusHelper.post(new EventBusData("post_home_tab_finish_refresh_list"));
        }
    }

    @Override
    public void onPageStartedUi() {
        super.onPageStartedUi();
        if (callback != null) {
            callback.onCanGoBackChanged(binding.kltWebview.canGoBack());
        }
    }

    /**
     * 回调给宿主页面的外置API回调
     *
     */
    public interface ICustomWebCallback {
        void onPageLoaded();

        void onCanGoBackChanged(boolean canGoBack);
    }

    /**
     * 自定义API相关处理
     */
    public static class CustomApiContext implements IApiContext {
        /**
         * Used for resources and for running work on the UI thread.
         */
        public final Activity activity;
        public final Fragment fragment;

        public CustomApiContext(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public boolean handleLocalCall(String method, KltJsCallbackBean jsCallback) {
            // Only setNavigationBarStatus is acted on, and the method returns false in every case.
            if ("setNavigationBarStatus".equals(method)) {
                // 设置导航栏是否显示
                handleNavigationBarStatus(jsCallback);
            }
            return false;
        }

        private void handleNavigationBarStatus(KltJsCallbackBean jsCallbackBean) {
            JSONObject paramJson = jsCallbackBean.paramJson;
            // With no parameters, nothing is sent back to the page.
            if (paramJson == null) {
                return;
            }
            // A missing "show" value counts as true.
            boolean isShow = paramJson.optBoolean("show", true);
            getContext().runOnUiThread(() -> applyNavigationBarStyle(isShow, jsCallbackBean));
        }

        /**
         * Replies to the page with the status bar height and that height plus the title bar
         * dimension.
         */
        public final void applyNavigationBarStyle(boolean isShow, KltJsCallbackBean jsCallbackBean) {
            int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
            int diff = activity.getResources().getDimensionPixelSize(R.dimen.host_title_bar_height);
            if (!isShow) {
                KltWebUtils.postNavBarStatus(jsCallbackBean, statusHeight, statusHeight + diff, false);
            } else {
                KltWebUtils.postNavBarStatus(jsCallbackBean, statusHeight, statusHeight + diff, false);
            }
        }

        @Override
        public boolean handleBridgeCall(String method, KltJsCallbackBean jsCallback) {
            // All other bridge calls go to ApiContextHelper, which decides the return value.
            return ApiContextHelper.handleJsCallback(this, method, jsCallback);
        }

        @Override
        public Fragment getFragment() {
            return this.fragment;
        }

        @Override
        public void onBridgeError(String errorMsg) {
            // ignore.
        }

        @Override
        public Activity getContext() {
            return this.activity;
        }
    }
}
