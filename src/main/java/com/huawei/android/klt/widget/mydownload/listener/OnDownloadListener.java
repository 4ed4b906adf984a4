/*
 * Callbacks for one download's lifecycle: prepared, progress, speed, completion with file and
 * size, error, stop.
 */
package com.huawei.android.klt.widget.mydownload.listener;

import java.io.File;

public interface OnDownloadListener {
    void onComplete(File file, long size);

    void onError(String message);

    void onPrepared();

    void onProgress(int progress);

    void onSpeedChanged(long current, long total, String speed);

    void onStop();
}
