package com.huawei.android.klt.core.app.download;

import com.huawei.android.klt.core.http.transfer.ProgressCallback;

/**
 * 下载统一回调接口
 * 
 */
public interface DownloadCallback extends ProgressCallback {
    /**
     * 下载成功
     *
     * @param result 下载结果
     */
    void onSuccess(DownloadResult result);

    /**
     * 下载错误
     *
     * @param code int
     * @param message 错误信息
     */
    void onError(int code, String message);

    /**
     * Unlike UploadCallback, a download callback also reports its own cancellation state.
     */
    boolean isCanceled();

    void onCancel();
}
