package com.huawei.android.klt.video.shot.view;

import android.graphics.Bitmap;

/**
 * 拍摄视图：相机状态机通过它更新界面
 */
public interface VideoCameraView {
    /**
     * 取消或放弃拍摄结果后重置界面；1 为照片，2 为视频（停止回放并重新预览），4 只恢复预览区域大小
     */
    void onDisplayStateChanged(int state);

    /**
     * 确认拍摄结果；1 为照片，2 为视频
     */
    void onCaptureStateChanged(int state);

    /**
     * 录像已保存
     *
     * @param coverBitmap 第一帧
     * @param videoPath 视频路径
     */
    void onMediaSaved(Bitmap coverBitmap, String videoPath);

    /**
     * 点击对焦时显示对焦框
     *
     * @return false 时不对焦
     */
    boolean onFocusTouch(float x, float y);
}
