package com.huawei.android.klt.video.home.widget.dialog.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the view count list of a video, with the total number of views.
 */
public class VideoCountDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long totalCount;

    public List<VideoCountList> data;

    public long getTotalCount() {
        return totalCount;
    }

    public List<VideoCountList> getData() {
        return data;
    }
}
