/*
 * Picks the AbsUri subclass for a URI by its scheme, compared without regard to case: ui, method,
 * http or https, and anything else. RouteManager.parseUri calls create and then attaches the
 * handler itself.
 */
package com.huawei.android.klt.core.route;

import com.huawei.android.klt.core.route.uri.AbsUri;
import com.huawei.android.klt.core.route.uri.HttpUri;
import com.huawei.android.klt.core.route.uri.MethodUri;
import com.huawei.android.klt.core.route.uri.UIUri;
import com.huawei.android.klt.core.route.uri.UnidentifiedUri;

import java.net.URI;

/**
 * 路由分发工厂类
 * 里面有个create方法  输入为一个URI对象，根据其 scheme 创建不同的具体路由实现
 */
public class SchemeFactory {

    public AbsUri create(URI uri) {
        String scheme = uri.getScheme();
        AbsUri absUri;
        if ("ui".equalsIgnoreCase(scheme)) {
            absUri = new UIUri();
        } else if ("method".equalsIgnoreCase(scheme)) {
            absUri = new MethodUri();
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            absUri = new HttpUri();
        } else {
            absUri = new UnidentifiedUri();
        }
        return absUri;
    }
}
