package com.huawei.hae.mcloud.bundle.base.common;

/**
 * Progress of a long call, in percent.
 */
public interface Progress {
    void onProgress(int progress);
}
