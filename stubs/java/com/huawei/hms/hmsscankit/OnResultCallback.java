// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Receives the codes a RemoteView found, on the main thread.
 */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
