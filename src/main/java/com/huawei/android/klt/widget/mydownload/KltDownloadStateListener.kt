package com.huawei.android.klt.widget.mydownload

/**
 * 视频离线下载状态回调
 */
interface KltDownloadStateListener {

    /**
     * 已加入下载队列或正在下载
     */
    fun onQueued()

    /**
     * 无法下载（无网络、移动网络未允许或下载被禁用）
     */
    fun onFailed()

    /**
     * 没有下载记录
     */
    fun onNotDownloaded()

    /**
     * 已下载完成
     */
    fun onDownloaded()
}
