/*
 * Routes a URI by choosing a provider from its scheme, then treating its host as a module alias.
 * The module must be registered with ModuleMaster, and its exported component list is passed to
 * the provider together with the caller's context and Bundle. A null URI, an unknown scheme, a
 * missing host or an unregistered module returns null.
 */
package com.huawei.android.klt.core.module.uri;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.klt.core.module.ModuleMaster;
import com.huawei.android.klt.core.module.export.ExportedComponentList;

import java.net.URI;

/**
 * 按URI的协议和主机名把请求路由到对应模块导出的组件
 *
 */
public class UriRouter {
    /**
     * URI提供者工厂
     */
    public final UriProviderFactory providerFactory = new UriProviderFactory();

    /**
     * route
     *
     * @param context context
     * @param uri     uri
     * @param params  params
     * @return Object
     */
    public Object route(Context context, URI uri, Bundle params) {
        IUriProvider provider = providerFactory.getProvider(uri);
        if (provider == null) {
            return null;
        }
        String host = uri.getHost();
        if (host == null) {
            return null;
        } else {
            if (ModuleMaster.getModule(host) == null) {
                return null;
            } else {
                ExportedComponentList list = ModuleMaster.getModuleManager().getComponentList(host);
                return provider.resolve(context, list, uri, params);
            }
        }
    }
}
