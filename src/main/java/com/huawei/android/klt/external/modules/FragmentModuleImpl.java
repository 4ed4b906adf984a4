package com.huawei.android.klt.external.modules;

import com.huawei.android.klt.proxy.ProxyFactory;

import unnamed.FragmentModuleMarker;

/**
 * The shared proxyFactory is replaced on every construction and refers to the most recently
 * created instance.
 */
public class FragmentModuleImpl implements IFragmentModule {
    public static ProxyFactory proxyFactory;

    /**
     * The holder class creates the instance on first access to instance.
     */
    public static class FragmentModuleImplInner {
        public static final FragmentModuleImpl instance = new FragmentModuleImpl(null);
    }

    public FragmentModuleImpl() {
        proxyFactory = new ProxyFactory(this);
    }

    /**
     * The marker is ignored; this constructor only delegates to the no-arg one.
     */
    public FragmentModuleImpl(FragmentModuleMarker marker) {
        this();
    }
}
