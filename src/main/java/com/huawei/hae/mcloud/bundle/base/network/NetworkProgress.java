package com.huawei.hae.mcloud.bundle.base.network;

/**
 * Upload progress: bytes written so far of the total.
 */
public interface NetworkProgress {
    void onProgress(long byteCount, long total);
}
