package com.huawei.android.klt.video.shot.view.listener;

import android.graphics.Bitmap;

/**
 * 此接口可根据需求添加多个Type类型
 */
public interface VideoJCameraListener {
    /**
     * 预览
     *
     * @param bitmap 图片
     */
    void onPictureCaptured(Bitmap bitmap);

    /**
     * 保存图片
     *
     * @param url      url
     * @param thumbnail 图片
     */
    void onPictureSaved(String url, Bitmap thumbnail);
}
