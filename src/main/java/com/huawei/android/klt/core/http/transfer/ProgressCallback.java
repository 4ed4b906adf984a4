/*
 * Receives cumulative bytes written and total length during body uploads.
 */
package com.huawei.android.klt.core.http.transfer;

public interface ProgressCallback {
    void onProgress(long bytesWritten, long totalBytes);
}
