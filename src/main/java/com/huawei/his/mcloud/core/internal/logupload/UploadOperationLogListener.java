/*
 * Reacts to each log-write notification by deciding whether to start the upload service. Two
 * preference entries under "MCloudCore" carry state across calls and restarts: the last trigger
 * time and a repeat flag. A trigger counts only when uploading is enabled and more than ten
 * minutes have passed since the stored time.
 */
package com.huawei.his.mcloud.core.internal.logupload;

import android.content.Intent;

import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.log.IWriterLister;
import com.huawei.his.mcloud.core.internal.MCloudManager;
import com.huawei.his.mcloud.core.internal.util.HandlerUtils;

/**
 * 监听上传日志文件
 */
public class UploadOperationLogListener implements IWriterLister {
    public boolean isRepeat;

    public long intervalTime;

    @Override
    public void isWriter() {
        // Elapsed milliseconds since the stored trigger time. On first use the default is 0, so
        // the elapsed value equals the current epoch millis and the check below passes.
        intervalTime = System.currentTimeMillis() - (Long) SPUtils.get("MCloudCore", "getWriteTime", Long.valueOf(0L));

        // 600000 ms is ten minutes. The new time is stored before the flag check, so a skipped
        // trigger also starts a new ten-minute window.
        if (MCloudManager.getMCloudConfig().isEnableUploadLog() && intervalTime > 600000L) {
            // 存储上次日志获取时间
            SPUtils.put("MCloudCore", "getWriteTime", Long.valueOf(System.currentTimeMillis()));

            // Serializes the read and write of the flag among threads calling this same listener
            // instance.
            synchronized (this) {
                isRepeat = (Boolean) SPUtils.get("MCloudCore", "isRepeat", Boolean.FALSE);

                // When the flag is already true, no service starts. The flag is cleared after 5000
                // ms on the UI thread. As written, a trigger that starts the service sets the
                // flag, the next qualifying trigger skips and clears it, and the one after starts
                // the service again.
                if (isRepeat) {
                    HandlerUtils.runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.put("MCloudCore", "isRepeat", Boolean.FALSE);
                        }
                    }, 5000L);
                    return;
                }

                // Set before startService, so a later trigger sees the flag as already true.
                SPUtils.put("MCloudCore", "isRepeat", Boolean.TRUE);

                Intent intent = new Intent(AppUtils.getContext(), UploadOperationLogService.class);
                AppUtils.getContext().startService(intent);
            }

        }
    }

}
