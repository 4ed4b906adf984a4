/*
 * Turns a route string or URI into a scheme-specific AbsUri and runs it. open checks the string,
 * converts it with RouteUtils.toUri, lets SchemeFactory pick the AbsUri, attaches this manager's
 * handler and any given Config, then calls execute. openUrl and openUri both lead into open. Empty
 * or unconvertible input raises BaseException 20000 or 20001 instead of routing.
 */
package com.huawei.android.klt.core.route;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.exception.BaseException;
import com.huawei.android.klt.core.route.handle.IRouteHandler;
import com.huawei.android.klt.core.route.uri.AbsUri;
import com.huawei.android.klt.core.route.uri.HttpUri;

import java.net.URI;

/**
 * 路由管理类
 * 每次调用 getInstance 都会创建新实例
 */
public class RouteManager {
    public IRouteHandler handler;

    public static RouteManager getInstance() {
        return new RouteManager();
    }

    public final AbsUri parseUri(URI uri) throws BaseException {
        if (uri == null) {
            throw new BaseException(20000, "uri is null.");
        } else {
            AbsUri absUri = new SchemeFactory().create(uri);
            // The handler is copied from this manager onto every AbsUri it creates.
            absUri.setHandler(handler);
            return absUri;
        }
    }

    public Object open(Context context, String urlString, Config config, String... params) throws BaseException {
        if (TextUtils.isEmpty(urlString)) {
            throw new BaseException(20000, "urlString is empty.");
        }
        URI uri = RouteUtils.toUri(urlString);
        if (uri == null) {
            throw new BaseException(20000, "uri is null.");
        }
        AbsUri absUri = parseUri(uri);
        // The caller's Config object is stored itself, not a copy; with null, the AbsUri keeps the
        // Config it created for itself.
        if (config != null) {
            absUri.setConfig(config);
        }
        // 默认 config 里 skipNavigation == false
        if (absUri.getConfig().skipNavigation && !(absUri instanceof HttpUri)) {
            return true;
        }
        return absUri.execute(context, uri);
    }

    /**
     * 打开某个screen
     * config 传 null
     */
    public Object openUrl(Context context, String urlString, String... params) throws BaseException {
        return open(context, urlString, null, params);
    }

    public Object openUri(Context context, URI uri) throws BaseException {
        if (uri == null) {
            throw new BaseException(20000, "uri is null.");
        }
        return openUrl(context, uri.toString());
    }
}
