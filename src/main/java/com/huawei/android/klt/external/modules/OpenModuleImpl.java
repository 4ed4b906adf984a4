package com.huawei.android.klt.external.modules;

import com.huawei.android.klt.proxy.ProxyFactory;

import unnamed.OpenModuleMarker;

public class OpenModuleImpl implements IOpenModule {
    /**
     * Field initializers run before the constructor body, so both delegates exist when
     * ProxyFactory receives this.
     */
    public final IOpenActivity openActivity = new OpenActivityImpl();
    public final IOpenH5 openH5 = new OpenH5Impl();
    public ProxyFactory proxyFactory;

    /**
     * The holder class creates the instance on first access to instance.
     */
    public static class OpenModuleImplInner {
        public static final OpenModuleImpl instance = new OpenModuleImpl(null);
    }

    public OpenModuleImpl() {
        this.proxyFactory = new ProxyFactory(this);
    }

    /**
     * The marker is ignored; this constructor only delegates to the no-arg one.
     */
    public OpenModuleImpl(OpenModuleMarker marker) {
        this();
    }
}
