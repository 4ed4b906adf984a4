package com.huawei.android.klt.video.widget.dialog.adapter;

import java.io.Serializable;

/**
 * One frame of the trim strip: the path of the extracted frame image and its time in the video.
 */
public class VideoEditInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;

    public long time;
}
