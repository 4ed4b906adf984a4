/*
 * Downloads one file: cancelTask builds a task for the item's URL and path with
 * createEncryptedTask and runs it on the calling thread with this object as listener. progress
 * turns offsets into a percentage and speed, taskEnd maps the end cause to complete, fail or stop,
 * and start cancels the running task.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.listener.OnDownloadListener;
import com.huawei.android.klt.widget.mydownload.utils.KltDownloadUtil;
import com.huawei.android.klt.widget.mydownload.utils.TagUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * 单个下载处理类
 */
public class KltSingleDownloader extends KltBaseDownloader {
    public DownloadTask downloadTask;

    public KltSingleDownloader(KltDownloadItem item) {
        super(item);
    }

    @Override
    public void start() {
        // The cancelled task ends with CANCELED, so taskEnd calls stop.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    @Override
    public void pauseTask() {
        prepare();
    }

    @Override
    public void cancelTask() {
        pause();
        downloadTask = KltDownloadUtil.createEncryptedTask(item.getUrl(), item.getPath());
        // Blocks until the task ends, so taskEnd has run by the time this returns.
        downloadTask.execute(this);
    }


    @Override
    public void connected(DownloadTask task, int blockIndex, long contentLength, long currentOffset) {

    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        if (EndCause.COMPLETED == cause) {
            complete();
        } else if (EndCause.ERROR == cause) {
            fail();
        } else if (EndCause.CANCELED == cause) {
            stop();
        }
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // The tag keeps the previous offset, so only new bytes reach the speed calculator.
        long increment = currentOffset - TagUtil.getTaskTag(task);
        // Here progress2 holds the file's total length, unlike the M3U8 downloader's
        // completed-segment bytes.
        progress2 = totalLength;
        // Integer percent: 2500 of 10000 gives 25. A total length of 0 (no content length) gives 0.
        progress = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
        speedCalculator.downloading(increment);
        OnDownloadListener listener = this.listener;
        if (listener != null) {
            listener.onSpeedChanged(getProgress(), getProgress2(), speedCalculator.speed());
        }
        TagUtil.setTaskTag(task, currentOffset);
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {

    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

    }

}
