package com.huawei.hae.mcloud.bundle.base.download;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.common.Progress;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadInfo;

/**
 * Listener of a download: progress in percent, then the downloaded file or the failure.
 */
public interface DownloadCallback extends Callback<DownloadInfo>, Progress {
}
