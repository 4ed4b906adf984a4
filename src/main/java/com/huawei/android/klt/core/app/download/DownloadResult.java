package com.huawei.android.klt.core.app.download;

/**
 * 下载任务结果对象
 * 
 */
public interface DownloadResult {
}
