/*
 * Single callback, fired once all progress uploads finish, or at once when there is nothing to
 * upload.
 */
package com.huawei.android.klt.widget.mydownload.listener;

public interface KltOnUploadProgressListener {
    void onComplete();
}
