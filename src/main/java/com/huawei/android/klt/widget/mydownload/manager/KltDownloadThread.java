/*
 * Named runnable that the manager's executor runs once per scheduled downloader, calling its
 * cancelTask, which in the shown downloaders runs the transfer on this thread. It then reports
 * back so the manager can free the slot.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import com.huawei.android.klt.core.utility.NetworkUtils;
import com.liulishuo.okdownload.core.NamedRunnable;

/**
 * 下载线程
 */
public class KltDownloadThread extends NamedRunnable {
    public final KltBaseDownloader downloader;

    public KltDownloadThread(KltBaseDownloader downloader) {
        super("download call: " + downloader.getId());
        this.downloader = downloader;
    }

    @Override
    public void execute() {
        // The base runnable still calls finished after this early return, so the running slot is
        // freed even when nothing was downloaded.
        if (downloader == null || !downloader.isAvailable()) {
            return;
        }
        // 无网络时返回
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        downloader.cancelTask();
    }

    @Override
    public void interrupted(InterruptedException e) {

    }

    @Override
    public void finished() {
        KltDownloaderManager.getInstance().onThreadFinished(this);
    }

    public int getDownloadId() {
        if (downloader != null) {
            return downloader.getId();
        }
        return -1;
    }
}
