package com.huawei.android.klt.widget.web;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;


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
        // Delegates to the IApiContext default.
        return IApiContext.super.getFragment();
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public boolean handleBridgeCall(String methodName, KltJsCallbackBean apiBean) {
        // Bridge calls are handed to the IApiContext default, and its result is
        // returned.
        return IApiContext.super.handleBridgeCall(methodName, apiBean);
    }
}
