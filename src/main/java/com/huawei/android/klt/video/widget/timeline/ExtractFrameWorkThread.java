/*
 * Thread that runs one frame-extraction job. The constructor stores the source path, output path,
 * time range and frame count, and builds the extraction helper from width, height and handler. run
 * passes the stored values to extractFrames, and cancel asks the helper to stop.
 */
package com.huawei.android.klt.video.widget.timeline;

import android.os.Handler;

/**
 * 取帧线程，主要用来生成一串缩略图
 */
public class ExtractFrameWorkThread extends Thread {

    public String filePath;
    public String outputPath;
    public long startTime;
    public long endTime;
    public int frameCount;
    public VideoExtractFrameAsyncUtils asyncUtils;
    public ExtractFrameWorkThread(int width, int height, Handler mHandler,
                                  String filePath, String outputPath, long startTime, long endTime,
                                  int frameCount) {
        this.filePath = filePath;
        this.outputPath = outputPath;

        this.startTime = startTime;
        this.endTime = endTime;
        this.frameCount = frameCount;
        asyncUtils = new VideoExtractFrameAsyncUtils(width, height, mHandler);
    }


    public void cancel() {
        if (asyncUtils != null) {
            // Can be called from another thread while run is inside extractFrames; how the stop
            // takes effect is up to the helper.
            asyncUtils.stopExtract();
        }
    }

    @Override
    public void run() {
        asyncUtils.extractFrames(filePath, outputPath, startTime, endTime, frameCount);
    }

}
