/*
 * Abstract base for a single download task. It extends okdownload's DownloadListener1, so
 * subclasses receive the download engine's callbacks and implement start, pauseTask and
 * cancelTask. complete, fail, stop, pause and prepare each set the state and running fields at
 * once, then post the matching notify call through a main-looper Handler, so the
 * OnDownloadListener always runs on the main thread. Completion also marks the stored
 * KltDownloadItem complete in the background, using progress2 as the size.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.mydownload.db.business.KltDownloadRecordUtil;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.listener.OnDownloadListener;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.listener.DownloadListener1;

public abstract class KltBaseDownloader extends DownloadListener1 {
    public KltDownloadItem item;
    public OnDownloadListener listener;
    /**
     * Kept within 0 to 100 only by getProgress, which clamps it on read.
     */
    public long progress;
    /**
     * Reported as the size on completion and, narrowed to int, as the progress value in
     * onProgress.
     */
    public long progress2;
    public boolean running;
    public State state;
    public Handler handler;
    public SpeedCalculator speedCalculator;

    public enum State {
        AVALIABLE,
        STOP,
        DONE,
        FAILED,
        ERROR,
        ENCRYPT
    }

    public KltBaseDownloader(KltDownloadItem kltDownloadItem) {
        this.item = kltDownloadItem;
        this.state = State.AVALIABLE;
        // Bound to the main looper so that listener calls made from download threads are delivered
        // on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.speedCalculator = new SpeedCalculator();
    }

    /**
     * Each notify method reads the listener once into a local and skips the call when no listener
     * is set.
     */
    public final void notifyError() {
        OnDownloadListener onDownloadListener = this.listener;
        if (onDownloadListener != null) {
            onDownloadListener.onError("下载失败");
        }
    }

    public final void notifyComplete() {
        // Passes the item id and progress2 to the record utility; onComplete then receives a null
        // File and the same value as its size.
        KltDownloadRecordUtil.markDownloadCompleteInBackground(this.item.getId(), this.progress2);
        OnDownloadListener onDownloadListener = this.listener;
        if (onDownloadListener != null) {
            onDownloadListener.onComplete(null, this.progress2);
        }
    }

    public final void notifyProgress() {
        OnDownloadListener onDownloadListener = this.listener;
        if (onDownloadListener != null) {
            onDownloadListener.onProgress((int) this.progress2);
        }
    }

    public final void notifyStop() {
        OnDownloadListener onDownloadListener = this.listener;
        if (onDownloadListener != null) {
            onDownloadListener.onStop();
        }
    }

    public final void notifyPrepared() {
        OnDownloadListener onDownloadListener = this.listener;
        if (onDownloadListener != null) {
            onDownloadListener.onPrepared();
        }
    }

    public abstract void cancelTask();

    public void complete() {
        LogTool.info("tiaoshi", "下载完成");
        this.state = State.DONE;
        this.running = false;
        // The state fields change right away on the calling thread, while the listener hears about
        // it later on the main thread.
        this.handler.post(() -> notifyComplete());
    }

    public void fail() {
        this.state = State.FAILED;
        this.running = false;
        LogTool.info("tiaoshi", "下载失败");
        this.handler.post(() -> notifyError());
    }

    public int getId() {
        return this.item.getId();
    }

    /**
     * Clamps and writes back the stored value, so 130 becomes 100 and -5 becomes 0 before it is
     * returned.
     */
    public long getProgress() {
        long current = this.progress;
        if (current > 100) {
            this.progress = 100;
        } else if (current < 0) {
            this.progress = 0;
        }
        return this.progress;
    }

    public long getProgress2() {
        return this.progress2;
    }

    public State getState() {
        return this.state;
    }

    public boolean isAvailable() {
        return this.state == State.AVALIABLE;
    }

    public boolean isFailed() {
        return this.state == State.FAILED;
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isStopped() {
        return this.state == State.STOP;
    }

    /**
     * Sets state back to AVALIABLE with running true and posts a progress notification; it does
     * not call pauseTask.
     */
    public void pause() {
        this.state = State.AVALIABLE;
        this.running = true;
        this.handler.post(() -> notifyProgress());
    }

    public abstract void pauseTask();

    /**
     * Leaves running unchanged and only resets the state before posting onPrepared.
     */
    public void prepare() {
        this.state = State.AVALIABLE;
        this.handler.post(() -> notifyPrepared());
    }

    /**
     * May be null; each notify method then does nothing.
     */
    public void setListener(OnDownloadListener onDownloadListener) {
        this.listener = onDownloadListener;
    }

    public abstract void start();

    /**
     * Marks the task stopped and not running; it does not call cancelTask or pauseTask.
     */
    public void stop() {
        this.state = State.STOP;
        this.running = false;
        this.handler.post(() -> notifyStop());
    }
}
