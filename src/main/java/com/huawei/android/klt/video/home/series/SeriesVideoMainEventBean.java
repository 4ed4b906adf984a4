package com.huawei.android.klt.video.home.series;

import java.io.Serializable;

/**
 * Sent with "SERIES_VIDEO_SELECT_POSITION" when a video is picked in the series list: its
 * position and its top flag.
 */
public class SeriesVideoMainEventBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int selectPosition;

    public Integer isTop;
}
