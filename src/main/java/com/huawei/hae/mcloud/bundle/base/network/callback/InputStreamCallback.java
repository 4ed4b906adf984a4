package com.huawei.hae.mcloud.bundle.base.network.callback;

import java.io.InputStream;

/**
 * Callback that gets the body as a stream, on the calling (network) thread, so that it can be
 * read there.
 */
public abstract class InputStreamCallback implements NetworkCallback<InputStream> {
    @Override
    public boolean isMainThread() {
        return false;
    }
}
