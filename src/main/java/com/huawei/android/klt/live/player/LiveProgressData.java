package com.huawei.android.klt.live.player;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveProgressData; fields as the live module reads them from the server's JSON.
 */
public class LiveProgressData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int playingIndex;
    public int goingPosition;
    public int totalLength;
    public String currentPosition;
    public String totalDuration;
    public String playingUrl;
}
