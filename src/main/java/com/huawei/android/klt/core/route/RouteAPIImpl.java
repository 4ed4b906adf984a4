/*
 * Implements RouteAPI by handing every call to a new RouteManager from getInstance, so no routing
 * state carries from one call to the next. String routes without a Config go to openUrl, which
 * passes a null Config so the AbsUri keeps its default settings. The Config-taking methods go to
 * open, and URI arguments go to openUri, which turns the URI back into a string and parses it
 * again. The open, navigate, getFragment and callMethod variants differ only in name; results and
 * BaseExceptions come back from RouteManager unchanged.
 */
package com.huawei.android.klt.core.route;

import android.content.Context;

import com.huawei.android.klt.core.exception.BaseException;

import java.net.URI;

/**
 * RouteAPI的实现类
 * 在里面又把结果丢给了RouteManager处理
 */
public class RouteAPIImpl implements RouteAPI {

    @Override
    public Object openUrl(Context context, String route) throws BaseException {
        return RouteManager.getInstance().openUrl(context, route);
    }

    @Override
    public Object openUri(Context context, URI uri) throws BaseException {
        return RouteManager.getInstance().openUri(context, uri);
    }

    @Override
    public Object openWithConfig(Context context, String route, Config config) throws BaseException {
        return RouteManager.getInstance().open(context, route, config);
    }

    @Override
    public Object open(Context context, String route) throws BaseException {
        return RouteManager.getInstance().openUrl(context, route);
    }

    @Override
    public Object navigate(Context context, String route) throws BaseException {
        return RouteManager.getInstance().openUrl(context, route);
    }

    @Override
    public Object navigate(Context context, URI uri) throws BaseException {
        return RouteManager.getInstance().openUri(context, uri);
    }

    @Override
    public Object navigate(Context context, String route, Config config) throws BaseException {
        return RouteManager.getInstance().open(context, route, config);
    }

    /**
     * A null config here behaves like navigate without one, because RouteManager.open only calls
     * setConfig for a non-null Config.
     */
    @Override
    public Object navigateWithConfig(Context context, String route, Config config) throws BaseException {
        return RouteManager.getInstance().open(context, route, config);
    }

    @Override
    public Object getFragment(Context context, String route) throws BaseException {
        // A ui:// route that a module exports as a Fragment is created by UIUri and returned as is.
        return RouteManager.getInstance().openUrl(context, route);
    }

    @Override
    public Object callMethod(Context context, String route) throws BaseException {
        // A method:// route returns what the exported method returns.
        return RouteManager.getInstance().openUrl(context, route);
    }
}
