/*
 * Relays a single download's progress, success and failure messages to the request's callback on
 * the main thread. Worker code posts messages: what 4 resets the written count, 3 adds bytes and
 * may report progress, 2 finishes, and 1 reports a failure. Each message's obj carries an oid,
 * which is registered with OidManager. The setters must supply the total size, temp file name and
 * DownloadInfo before success is handled, because success renames the temp file and logs the
 * DownloadInfo.
 */
package com.huawei.hae.mcloud.bundle.base.download.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.common.Progress;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadInfo;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadRequest;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.FileUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.hae.mcloud.bundle.log.OidManager;

import java.io.File;

public class WrapHandler extends Handler {
    public static final String DOWNLOAD_CALLBACK_IS_NULL = "WrapHandler.handleMessage downloadCallback is null";
    public DownloadRequest request;
    public String tmpFileName;
    public DownloadInfo downloadInfo;
    /**
     * Time of the last progress report, first set at construction; progress is reported again only
     * after 200 ms have passed or the download is complete.
     */
    public long startTime;
    public long totalSize;
    /**
     * Running count of bytes written. Progress messages add to it, and a what 4 message overwrites
     * it with a stored offset.
     */
    public long wroteLength;
    public String oid;

    public WrapHandler(DownloadRequest request) {
        // Binding to the main looper means handleMessage and every callback it invokes run on the
        // main thread, whichever thread sent the message.
        super(Looper.getMainLooper());
        this.request = request;
        this.startTime = System.currentTimeMillis();
    }

    private void deleteTempFile(DownloadRequest request) {
        MLog.p("Download", "WrapHandler.handleMessage WrapHandler deleteTempFile");
        // The temp file is located from the request's save path and cache temp name. The
        // preference entry stored under the request key is removed with it.
        FileUtils.deleteFile(new File(request.getSavePath(), request.getCacheTempFileName()));
        SPUtils.remove(AppUtils.getContext(), request.getKey());
    }
    
    private void handleError(Message msg) {
        oid=(String) msg.obj;
        OidManager.getInstance().put(oid);
        MLog.p("Download", "WrapHandler.handleMessage WrapHandler handle error");
        com.huawei.hae.mcloud.bundle.base.common.Callback downloadCallback = request.getCallback();
        if (downloadCallback == null) {
            MLog.p("Download", DOWNLOAD_CALLBACK_IS_NULL);
        } else {
            Bundle bundle = msg.getData();
            downloadCallback.onFailure(bundle.getInt("code"), bundle.getString("message"));
            TraceUtils.trace(request.getClassName(), request.getMethodName(),
                    System.currentTimeMillis() - request.getStartTime(), bundle.getString("message"));
        }
    }

    private void handleProgress(Message msg) {
        // The counters are updated while holding this handler's lock.
        synchronized (this) {
            oid = (String) msg.obj;
            OidManager.getInstance().put(oid);
            // arg1 holds the number of bytes written since the previous progress message.
            wroteLength += msg.arg1;

            // Throttle: for example, 50 ms after the last report with 300 of 1000 bytes written,
            // nothing is reported. Reaching 1000 of 1000 reports at once. With totalSize 0 the
            // second test is always true.
            if (System.currentTimeMillis() - startTime >= 200 || wroteLength >= totalSize) {
                // Multiplying by 100 in long before dividing keeps precision; for example 512000
                // of 1024000 bytes gives 51200000 / 1024000 = 50. An unknown size (0) reports 0.
                int progress = totalSize > 0 ? (int) (wroteLength * 100L / totalSize) : 0;
                Progress progressCallback = request.getCallback();
                if (progressCallback == null) {
                    MLog.p("Download", DOWNLOAD_CALLBACK_IS_NULL);
                } else {
                    progressCallback.onProgress(progress);
                    MLog.p("Download", "WrapHandler.handleMessage len = " + wroteLength + ", totalSize = " + totalSize + ", progress = " + progress);
                    // The throttle clock restarts only when a callback actually received the
                    // report.
                    startTime = System.currentTimeMillis();
                }
                // At 100 percent, an empty what 2 message is queued on this handler, so
                // handleSuccess runs after this message returns. A size of 0 never reaches 100
                // here.
                if(progress==100){
                    // download finish
                    MLog.removeOid();
                    sendEmptyMessage(2);
                }
            }
        }
    }

    private void handleSuccess() {
        // The temp file is renamed only when the total size is known.
        if (totalSize > 0) {
            rename();
        }
        com.huawei.hae.mcloud.bundle.base.common.Callback downloadCallback = request.getCallback();
        if (downloadCallback == null) {
            MLog.p("Download", DOWNLOAD_CALLBACK_IS_NULL);
        } else {
            downloadCallback.onSuccess(downloadInfo);
        }
        MLog.p("Download", StringUtils.formatWithDefault("WrapHandler.handleMessage download success\uff1a%s", downloadInfo.toString()));
        // Temp data is deleted only after the success callback has run.
        deleteTempFile(request);
        TraceUtils.trace(request.getClassName(), request.getMethodName(), System.currentTimeMillis() - request.getStartTime());
    }

    private void rename() {
        //rename
        File newFile = FileUtils.newFile(downloadInfo.getSavePath(), downloadInfo.getFileName());
        // Both files sit in the DownloadInfo save path, so the rename stays within one directory.
        File tempFile = FileUtils.newFile(downloadInfo.getSavePath(), tmpFileName);
        tempFile.renameTo(newFile);
    }

    public DownloadRequest getRequest() {
        return request;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes are checked by value; any other what is ignored.
        switch (msg.what) {
            // written length reset
            case 4:
                // The offset comes from the message's data Bundle under "offset".
                wroteLength = msg.getData().getLong("offset");
                oid = (String) msg.obj;
                OidManager.getInstance().put(oid);
                break;
            // progress
            case 3:
                handleProgress(msg);
                break;
            // success
            case 2:
                handleSuccess();
                break;
            // error
            case 1:
                handleError(msg);
                break;
        }
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setTmpFileName(String tmpFileName) {
        this.tmpFileName = tmpFileName;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
