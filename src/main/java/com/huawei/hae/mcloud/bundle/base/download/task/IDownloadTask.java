package com.huawei.hae.mcloud.bundle.base.download.task;

import com.huawei.hae.mcloud.bundle.base.download.model.DownloadRequest;

/**
 * A way of downloading (single or multi-thread): runs a request and cancels one by task id.
 */
public interface IDownloadTask {
    void done(DownloadRequest request);

    void cancel(String taskId);
}
