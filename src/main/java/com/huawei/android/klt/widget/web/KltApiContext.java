package com.huawei.android.klt.widget.web;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import unnamed.ApiContextHelper;

/**
 * js api上下文
 */
public abstract class KltApiContext implements IApiContext {
    /**
     * Starts as "" rather than null, so getPageUrl never returns null before a set.
     */
    public String pageUrl = "";

    /**
     * 返回fragment
     *
     * @return fragment
     */
    @Override
    public Fragment getFragment() {
        // Delegates to ApiContextHelper, passing this context.
        return ApiContextHelper.getFragment(this);
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public boolean handleBridgeCall(String methodName, KltJsCallbackBean apiBean) {
        // Bridge calls are handed, with this context, to ApiContextHelper, and its result is
        // returned.
        return ApiContextHelper.handleJsCallback(this, methodName, apiBean);
    }
}
