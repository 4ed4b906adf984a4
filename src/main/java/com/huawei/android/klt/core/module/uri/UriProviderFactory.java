/*
 * Picks a provider from the URI scheme: "ui" maps to the shared UiProvider and "method" to the
 * shared MethodProvider. Any other or missing scheme, or a null URI, gives null, and the
 * comparison is case-sensitive.
 */
package com.huawei.android.klt.core.module.uri;

import java.net.URI;

/**
 * 按URI协议选择提供者
 *
 */
public class UriProviderFactory {
    public final UiProvider uiProvider = new UiProvider();
    public final MethodProvider methodProvider = new MethodProvider();

    /**
     * 获取URI协议对应的提供者对象
     *
     * @param uri uri
     * @return IUriProvider
     */
    public IUriProvider getProvider(URI uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if ("ui".equals(scheme)) {
            return uiProvider;
        } else if ("method".equals(scheme)) {
            return methodProvider;
        }
        return null;
    }
}
