package com.huawei.hae.mcloud.bundle.base.logupload;

/**
 * Result of a log upload: the server's answer, or an error code and message.
 */
public interface LogUploadCallback {
    void onSuccess(String result);

    void onFailure(int code, String message);
}
