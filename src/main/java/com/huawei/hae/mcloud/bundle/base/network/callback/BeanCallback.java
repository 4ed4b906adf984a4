/*
 * Callback base that carries the class a successful response body is parsed into, and reports
 * main-thread delivery unless a subclass overrides it.
 */
package com.huawei.hae.mcloud.bundle.base.network.callback;

public abstract class BeanCallback<T> implements NetworkCallback<T> {
    public Class mResultType = null;

    public BeanCallback(Class resultType) {
        this.mResultType = resultType;
    }

    public Class getResultType() {
        return mResultType;
    }

    @Override
    public boolean isMainThread() {
        return true;
    }
}
