/*
 * Holds a video path with its width and height. Every new instance starts with enabled set to
 * true.
 */
package com.huawei.android.klt.widget.camera.data;

/**
 * 视频详情
 */
public class VideosInfo {
    public String path;
    public int width;
    public int height;
    public boolean enabled;

    public VideosInfo(String path, int width, int height) {
        this.enabled = true;
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
