package com.huawei.android.klt.video.shot.view.listener;

/**
 * 视频录像出错接口
 */
public interface VideoShotErrorListener {
    /**
     * 不支持录像
     */
    void onError();
}
