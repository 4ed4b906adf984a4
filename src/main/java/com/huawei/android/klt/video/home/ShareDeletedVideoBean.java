package com.huawei.android.klt.video.home;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Result of a video deletion: value 1 for success, 0 for failure, and the deleted video id.
 */
public class ShareDeletedVideoBean extends BaseBean {
    public int value;
    public String videoId;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
