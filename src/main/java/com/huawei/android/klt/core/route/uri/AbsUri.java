/*
 * Base type for one route execution. RouteManager sets the handler and an optional Config, and may
 * read getConfig. Then execute stores the Context and hands the URI to the subclass's handleUri.
 * checkContext lets subclasses reject a null Context.
 */
package com.huawei.android.klt.core.route.uri;

import android.content.Context;

import com.huawei.android.klt.core.exception.BaseException;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.route.handle.IRouteHandler;

import java.net.URI;

/**
 *  抽象类
 */
public abstract class AbsUri {
    public Context context;
    public IRouteHandler handler;
    /**
     * Each instance starts with its own default Config, so getConfig returns defaults until
     * setConfig replaces them.
     */
    public Config config = new Config();

    /**
     * 抽象方法 ：定义接口的路由处理逻辑，交给子类进行实现
     */
    public abstract Object handleUri(URI uri) throws BaseException;

    /**
     * 设置路由相关配置信息
     */
    public void setConfig(Config config) {
        this.config = config;
    }

    public void setHandler(IRouteHandler handler) {
        this.handler = handler;
    }

    /**
     * 校验 context 不为空
     */
    public void checkContext() throws BaseException {
        if (context == null) {
            throw new BaseException(20002, "context is null.");
        }
    }

    /** 获取config信息 */
    public Config getConfig() {
        return config;
    }

    /**
     * 保存 context 并交给子类处理 uri
     */
    public Object execute(Context context, URI uri) throws BaseException {
        // The Context is stored before handleUri so that subclasses can read it or check it with
        // checkContext.
        this.context = context;
        return handleUri(uri);
    }
}
