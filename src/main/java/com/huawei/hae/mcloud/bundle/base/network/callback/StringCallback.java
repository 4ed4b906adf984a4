package com.huawei.hae.mcloud.bundle.base.network.callback;

/**
 * Callback that gets the body as text, on the main thread.
 */
public abstract class StringCallback implements NetworkCallback<String> {
    @Override
    public boolean isMainThread() {
        return true;
    }
}
